/*
 * Holds one value for Simple XML's Value interface. Mode 0, set by the typed constructor, reports
 * a plain value, and mode 1, set by the no-argument constructor, reports a reference. Length is 0
 * in both modes.
 */
package app.serial;

import org.simpleframework.xml.strategy.Value;

public final class SimpleValue implements Value {

	public Object value;
	public final int mode;
	public Class type;


    /**
     * type stays null here, so getType returns null unless type is set directly.
     */
    public SimpleValue() { mode=1; }
    
	public SimpleValue(Class type) {
        mode=0;
		this.type= type;
	}


	@Override
	public final int getLength() {
        switch (mode) {
            case 0:
                return 0;
        
            default:
                return 0;
        }
    }

	@Override
	public final Class getType() {
        switch (mode) {
            case 0:
                return type;
        
            default:
                return type;
        }
    }

	@Override
	public final Object getValue() {
        switch (mode) {
            case 0:
                return value;
        
            default:
                return value;
        }
    }

	/**
	 * The only method whose result depends on mode: false for mode 0, true for any other mode.
	 */
	@Override
	public final boolean isReference() {
		switch (mode) {
            case 0:
                return false;
        
            default:
                return true;
        }
	}

	@Override
	public final void setValue(Object value) {
        switch (mode) {
            case 0:
                this.value= value;
                break;
        
            default:
                this.value= value;
                break;
        }
	}

}
