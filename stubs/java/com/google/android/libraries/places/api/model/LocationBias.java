// Stand-in for the Places SDK: the called members only. An area that predictions are biased to.
package com.google.android.libraries.places.api.model;

public interface LocationBias {}
