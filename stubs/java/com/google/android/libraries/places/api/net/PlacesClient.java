// Stand-in for the Places SDK's client (Google's Places service can't be reached here): the called
// members only. Searches a small gazetteer of streets and places of the demo cities (the backend
// stand-in's park facilities): every word of a query must start a word of the place's name or
// city; matches are ranked by distance from the request's origin, those inside the biased area first.
package com.google.android.libraries.places.api.net;

import android.location.Location;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * In the SDK, PlacesClient is an interface you get from Places.createClient, and Google's servers
 * answer its calls; this class is built directly, answers from its own table, and returns tasks
 * that are already complete.
 */
public final class PlacesClient {
    private static final int MAX_PREDICTIONS = 5;

    /** Place id, name, city, latitude, longitude. */
    private static final Object[][] GAZETTEER = {
            {"us-spr-hennepin", "Hennepin Avenue", "Springfield, USA", 44.9790, -93.2710},
            {"us-spr-nicollet", "Nicollet Mall", "Springfield, USA", 44.9760, -93.2710},
            {"us-spr-riverfront", "Riverfront Drive", "Springfield, USA", 44.9850, -93.2560},
            {"us-spr-musichall", "Music Hall Way", "Springfield, USA", 44.9772, -93.2655},
            {"us-spr-ballpark", "Ballpark Drive", "Springfield, USA", 44.9817, -93.2776},
            {"fr-par-rivoli", "Rue de Rivoli", "Paris, France", 48.8606, 2.3376},
            {"fr-par-gare", "Place de la Gare", "Paris, France", 48.8443, 2.3744},
            {"fr-par-opera", "Place de l'Opéra", "Paris, France", 48.8709, 2.3319},
    };

    /**
     * The session token is never read here, whereas the SDK uses it to group a search's queries
     * with the fetch that follows.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String[] words = normalized(request.query).split("\\s+");
        List<Object[]> matches = new ArrayList<>();
        for (Object[] place : GAZETTEER) {
            String[] placeWords = normalized(place[1] + " " + place[2]).split("[\\s,]+");
            boolean all = true;
            for (String word : words) {
                if (word.isEmpty()) continue;
                boolean found = false;
                for (String placeWord : placeWords) found |= placeWord.startsWith(word);
                all &= found;
            }
            if (all && !normalized(request.query).trim().isEmpty()) matches.add(place);
        }
        matches.sort(Comparator.comparing((Object[] place) -> !inBias(request, place)).thenComparingDouble(place -> distance(request.origin, place)));
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Object[] place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
            predictions.add(new AutocompletePrediction((String) place[0], (String) place[1], (String) place[2]));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] place : GAZETTEER) {
            if (place[0].equals(request.placeId)) {
                LatLng location = new LatLng((Double) place[3], (Double) place[4]);
                return Tasks.forResult(new FetchPlaceResponse(new Place((String) place[0], (String) place[1], place[1] + ", " + place[2], location)));
            }
        }
        // An unknown id fails here with IllegalArgumentException; the SDK fails with an
        // ApiException that carries a NOT_FOUND status.
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place " + request.placeId));
    }

    private static String normalized(String text) {
        return java.text.Normalizer.normalize(text == null ? "" : text, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static boolean inBias(FindAutocompletePredictionsRequest request, Object[] place) {
        return request.locationBias instanceof RectangularBounds
                && ((RectangularBounds) request.locationBias).getBounds().contains(new LatLng((Double) place[3], (Double) place[4]));
    }

    private static double distance(LatLng origin, Object[] place) {
        if (origin == null) return 0;
        float[] meters = new float[1];
        Location.distanceBetween(origin.latitude, origin.longitude, (Double) place[3], (Double) place[4], meters);
        return meters[0];
    }
}
