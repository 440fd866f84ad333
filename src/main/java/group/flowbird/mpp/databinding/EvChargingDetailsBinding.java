/*
 * Binds the views of the ev_charging_details layout into one object of typed, final references:
 * fifteen child views plus the LinearLayoutCompat root. Callers either use an inflate method,
 * which funnels into bind, or call bind directly on a root that is already inflated. bind looks up
 * each child by id in a fixed order. It stops at the first one that is absent and throws an
 * exception naming that id, so a binding returned by bind has every field set. The fields are
 * assigned once in the constructor and never change afterwards.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.CustomSeekBar;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;

public final class EvChargingDetailsBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to LinearLayoutCompat; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Each FiltersParkingTypeSwitch field holds the switch found under the matching id below the
   * root; callers read these public final fields directly, as there are no getters.
   */
  @NonNull
  public final FiltersParkingTypeSwitch connectorChaDeMo;

  @NonNull
  public final FiltersParkingTypeSwitch connectorChaoJi;

  @NonNull
  public final FiltersParkingTypeSwitch connectorDomestic;

  @NonNull
  public final FiltersParkingTypeSwitch connectorTeslaRoadster;

  @NonNull
  public final FiltersParkingTypeSwitch connectorTeslaUSA;

  @NonNull
  public final FiltersParkingTypeSwitch connectorTypeOne;

  @NonNull
  public final FiltersParkingTypeSwitch connectorTypeTwo;

  @NonNull
  public final MTextView connectorsLabel;

  @NonNull
  public final FiltersParkingTypeSwitch currentAC;

  @NonNull
  public final FiltersParkingTypeSwitch currentDC;

  @NonNull
  public final MTextView currentLabel;

  @NonNull
  public final MTextView evOptions;

  @NonNull
  public final MTextView evOptionsSecondaryLabel;

  @NonNull
  public final FiltersParkingTypeSwitch otherConnectors;

  @NonNull
  public final CustomSeekBar seekBar;

  /**
   * Stores the references without checking them; only bind verifies that each view exists, so code
   * that builds a binding by hand must supply every view itself.
   */
  public EvChargingDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FiltersParkingTypeSwitch connectorChaDeMo,
      @NonNull FiltersParkingTypeSwitch connectorChaoJi,
      @NonNull FiltersParkingTypeSwitch connectorDomestic,
      @NonNull FiltersParkingTypeSwitch connectorTeslaRoadster,
      @NonNull FiltersParkingTypeSwitch connectorTeslaUSA,
      @NonNull FiltersParkingTypeSwitch connectorTypeOne,
      @NonNull FiltersParkingTypeSwitch connectorTypeTwo, @NonNull MTextView connectorsLabel,
      @NonNull FiltersParkingTypeSwitch currentAC, @NonNull FiltersParkingTypeSwitch currentDC,
      @NonNull MTextView currentLabel, @NonNull MTextView evOptions,
      @NonNull MTextView evOptionsSecondaryLabel,
      @NonNull FiltersParkingTypeSwitch otherConnectors, @NonNull CustomSeekBar seekBar) {
    this.rootView = rootView;
    this.connectorChaDeMo = connectorChaDeMo;
    this.connectorChaoJi = connectorChaoJi;
    this.connectorDomestic = connectorDomestic;
    this.connectorTeslaRoadster = connectorTeslaRoadster;
    this.connectorTeslaUSA = connectorTeslaUSA;
    this.connectorTypeOne = connectorTypeOne;
    this.connectorTypeTwo = connectorTypeTwo;
    this.connectorsLabel = connectorsLabel;
    this.currentAC = currentAC;
    this.currentDC = currentDC;
    this.currentLabel = currentLabel;
    this.evOptions = evOptions;
    this.evOptionsSecondaryLabel = evOptionsSecondaryLabel;
    this.otherConnectors = otherConnectors;
    this.seekBar = seekBar;
  }

  /**
   * Returns the root narrowed to LinearLayoutCompat, which the ViewBinding contract allows through
   * a covariant return type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent LayoutParams and the
   * caller must add the returned root to a container itself.
   */
  @NonNull
  public static EvChargingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvChargingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams; attaching is done by hand below so that
    // inflate returns this layout's root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.ev_charging_details, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvChargingDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that was just
    // missed; later views are never searched, so only the first missing one is reported.
    missingId: {
      id = R.id.connector_cha_de_mo;
      // findChildViewById searches below the root, not the root itself, and yields null on a miss;
      // its generic result is cast to the local's type, so a view of another class throws
      // ClassCastException.
      FiltersParkingTypeSwitch connectorChaDeMo = ViewBindings.findChildViewById(rootView, id);
      if (connectorChaDeMo == null) {
        break missingId;
      }

      // This id is written as a number rather than an R.id field but is handled like the others:
      // set before the lookup and, on a miss, passed to getResourceName.
      id = 2131362400;
      FiltersParkingTypeSwitch connectorChaoJi = ViewBindings.findChildViewById(rootView, id);
      if (connectorChaoJi == null) {
        break missingId;
      }

      id = R.id.connector_domestic;
      FiltersParkingTypeSwitch connectorDomestic = ViewBindings.findChildViewById(rootView, id);
      if (connectorDomestic == null) {
        break missingId;
      }

      id = R.id.connector_tesla_roadster;
      FiltersParkingTypeSwitch connectorTeslaRoadster = ViewBindings.findChildViewById(rootView, id);
      if (connectorTeslaRoadster == null) {
        break missingId;
      }

      id = 2131362405;
      FiltersParkingTypeSwitch connectorTeslaUSA = ViewBindings.findChildViewById(rootView, id);
      if (connectorTeslaUSA == null) {
        break missingId;
      }

      id = R.id.connector_type_one;
      FiltersParkingTypeSwitch connectorTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (connectorTypeOne == null) {
        break missingId;
      }

      id = R.id.connector_type_two;
      FiltersParkingTypeSwitch connectorTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (connectorTypeTwo == null) {
        break missingId;
      }

      id = R.id.connectors_label;
      MTextView connectorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectorsLabel == null) {
        break missingId;
      }

      id = R.id.currentAC;
      FiltersParkingTypeSwitch currentAC = ViewBindings.findChildViewById(rootView, id);
      if (currentAC == null) {
        break missingId;
      }

      id = R.id.currentDC;
      FiltersParkingTypeSwitch currentDC = ViewBindings.findChildViewById(rootView, id);
      if (currentDC == null) {
        break missingId;
      }

      id = R.id.current_label;
      MTextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.ev_options;
      MTextView evOptions = ViewBindings.findChildViewById(rootView, id);
      if (evOptions == null) {
        break missingId;
      }

      id = R.id.ev_options_secondary_label;
      MTextView evOptionsSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (evOptionsSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.other_connectors;
      FiltersParkingTypeSwitch otherConnectors = ViewBindings.findChildViewById(rootView, id);
      if (otherConnectors == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; a root of another class throws
      // ClassCastException, and it does so only after every lookup has succeeded.
      return new EvChargingDetailsBinding((LinearLayoutCompat) rootView, connectorChaDeMo,
          connectorChaoJi, connectorDomestic, connectorTeslaRoadster, connectorTeslaUSA,
          connectorTypeOne, connectorTypeTwo, connectorsLabel, currentAC, currentDC, currentLabel,
          evOptions, evOptionsSecondaryLabel, otherConnectors, seekBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so a missing R.id.seekBar would be reported with a name ending in
    // id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with only some
    // fields filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
