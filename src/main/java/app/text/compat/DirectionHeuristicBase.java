/*
 * Base class that keeps one state object whose type depends on the constructor used, and offers
 * several unrelated behaviours that each cast that state to the type they need. As a text
 * direction heuristic it treats the state as a DirectionDetector and falls back to isDefaultRtl
 * when there is no detector or no clear answer; enqueue treats it as a queue capped at 20 and
 * visitTypes as a set of visited reflection types. Each behaviour needs the state made by the
 * matching constructor, and subclasses supply the default direction, the type visitors and the
 * drawing members.
 */
package app.text.compat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.text.TextDirectionHeuristicCompat;

import com.bumptech.glide.util.Util;
import com.google.android.material.progressindicator.DrawingDelegate.ActiveIndicator;
import com.google.common.collect.Sets;
import com.nimbusds.jose.jwk.source.JWKSource;

import pool.QueuedEvent;

import codec.Base64Codec;

import io.jsonwebtoken.lang.Assert;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.CharBuffer;
import java.util.Queue;
import java.util.Set;

public abstract class DirectionHeuristicBase implements TextDirectionHeuristicCompat {

    /**
     * Set once by whichever constructor ran: any object such as a detector, a Base64Codec, a
     * JWKSource, or a queue or hash set built by the int constructor.
     */
    public final Object state;

    public DirectionHeuristicBase(final Object state){
        this.state = state;
    }

    public void enqueue(final QueuedEvent event){
        Queue<QueuedEvent> queue = (Queue<QueuedEvent>) state;
        // Once 20 events are held, a new one is dropped instead of offered, so this method never
        // grows the queue beyond 20.
        if(queue.size() < 20){
            queue.offer(event);
        }
    }

    public abstract boolean isDefaultRtl();

    public void visitTypes(Type... types){
        Set<Type> visitedTypes = (Set<Type>) state;
        for(Type type : types) {
            if(type == null){
                continue;
            }
            // Set.add returns false for a type already recorded, so each type is visited once per
            // state object, and a visitor that calls visitTypes again on a type still in progress
            // returns without looping.
            if(!visitedTypes.add(type)){
                continue;
            }
            try {
                if (type instanceof TypeVariable) {
                    visitTypeVariable((TypeVariable<?>) type);
                }else if (type instanceof WildcardType) {
                    visitWildcard((WildcardType) type);
                }else if (type instanceof ParameterizedType) {
                    visitParameterized((ParameterizedType) type);
                }else if (type instanceof Class) {
                    visitClass((Class<?>) type);
                }else if (type instanceof GenericArrayType) {
                    visitGenericArray((GenericArrayType) type);
                } else {
                    // Every Type implementation from core reflection is one of the five kinds
                    // above, so reaching here means an unfamiliar Type implementation.
                    throw new AssertionError("Unknown type: " + type);
                }
            }catch (Throwable e) {
                // Removing the type on failure lets a later call try it again, and the original
                // throwable is rethrown unchanged.
                visitedTypes.remove(type);
                throw e;
            }
        }
    }

    public abstract void visitTypeVariable(TypeVariable<?> typeVariable);

    public abstract void visitWildcard(WildcardType wildcardType);

    /**
     * Empty default, as are the class and generic-array visitors; subclasses override the kinds
     * they handle.
     */
    public void visitParameterized(ParameterizedType type){

    }

    public void visitClass(Class<?> c){

    }

    public void visitGenericArray(GenericArrayType genericArrayType){

    }


    public DirectionHeuristicBase(final Base64Codec codec){
        Assert.notNull(codec, "Base64 argument cannot be null");
        this.state = codec;
    }

    public DirectionHeuristicBase(JWKSource jwkSource){
        if(jwkSource == null){
            throw new IllegalArgumentException("The JWK source must not be null");
        }
        this.state = jwkSource;
    }

    @Override
    public boolean isRtl(char[] array, int start, int count) {
        // CharBuffer.wrap presents the whole array as a CharSequence without copying, so start and
        // count keep their array meaning and are checked by the CharSequence overload.
        CharBuffer charBuffer = CharBuffer.wrap(array);
        return this.isRtl(charBuffer, start, count);
    }

    /**
     * Checks the given range with the {@link DirectionDetector} held in {@link #state}.
     *
     * @param chars The {@link CharSequence} to check
     * @param start The start of the char to test from
     * @param count The number of characters to test.
     */
    @Override
    public boolean isRtl(CharSequence chars, int start, int count) {
        // Written as length minus count rather than start plus count, which avoids int overflow;
        // for length 10, start 8 and count 3 it gives 7 < 8 and throws.
        if (chars == null || start < 0 || count < 0 || chars.length() - count < start) {
            throw new IllegalArgumentException();
        }
        DirectionDetector directionDetector = (DirectionDetector)state;
        // A null state, as in LocaleDirectionHeuristic.DEFAULT, skips detection and leaves the
        // answer to the default direction alone.
        if (directionDetector == null) {
            return isDefaultRtl();
        }
        switch (directionDetector.detect(chars, start, count)) {
            case 0: return true;
            case 1: return false;
            default:  // unknown, fall back to the default direction
                return isDefaultRtl();
        }
    }

    public abstract void drawWave(Canvas canvas, Paint activePaint, float waveAmplitude, float waveLength, int gap, int waveSize, int gapCompensation);

    public abstract void drawTrack(Canvas canvas, Paint trackPaint, int startX, int endX);

    public abstract void drawActiveIndicator(Canvas canvas, Paint activePaint, ActiveIndicator activeIndicator, int gapCompensation);

    public abstract void drawIndicator(Canvas canvas, Rect bounds, float fraction, boolean b1, boolean b2);

    public abstract int getPreferredHeight();

    public abstract int getPreferredWidth();

    public DirectionHeuristicBase(final int mode){
        // Mode 4 builds a queue of capacity 20 through Glide's Util.createQueue for enqueue; any
        // other mode builds an empty HashSet for visitTypes.
        switch (mode){
            case 4:
                state = Util.createQueue(20);
                break;
            default:
                state = Sets.newHashSet();
        }
    }
}
