/*
 * Rebuilds parcelable objects from an Android Parcel and creates typed arrays for them, with the
 * index fixed at construction selecting the target type. createFromParcel and newArray switch on
 * the same index. Each branch reads values in sequence from the parcel's current position, so the
 * order and count of reads must match what the writer wrote, or later values are misread. Most
 * branches hand the parcel to a constructor of the target type; the others read one or two
 * primitives and build the value directly.
 */
package lorrirex;

import E5.IntentWithFlag;

import L0.ParcelableWithFlag;

import android.app.PendingIntent;
import android.media.MediaDescription;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.ResultReceiver;

import com.auth0.android.jwt.JWT;
import com.facebook.common.callercontext.ContextChain;
import com.google.android.gms.fido.fido2.api.common.zzax;
import com.google.android.gms.fido.fido2.api.common.zzay;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.iid.MessengerCompat;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationServer;
import group.flowbird.mobile.feedback.sdk.client.data.Attribute;
import group.flowbird.mobile.feedback.sdk.client.data.AttributeMap;
import group.flowbird.mobile.feedback.sdk.client.data.BugContext;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.client.data.LogFileAttachment;
import group.flowbird.mobile.feedback.sdk.client.data.initialization.ApiIdentity;
import group.flowbird.mobile.feedback.sdk.client.data.initialization.InitializationMethod;
import group.flowbird.mobile.feedback.sdk.reporting.data.DeviceSnapshot;
import group.flowbird.mobile.feedback.sdk.reporting.data.EnvironmentSnapshot;
import group.flowbird.mobile.feedback.sdk.reporting.data.SessionSnapshot;

public final class TypedParcelCreator implements Parcelable.Creator {

    // Selects which parcelable type this creator builds.
    public final int type;

    public TypedParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (type) {

            case 0:
                // Reads one string and converts it with zzay.zza. Its checked zzax is rethrown as
                // a RuntimeException, because createFromParcel declares no checked exceptions.
                String readString = source.readString();
                try {
                    return zzay.zza(readString);
                } catch (zzax e) {
                    throw new RuntimeException(e);
                }

            case 1:
                return new ConfigurationJira(source);

            case 2:
                return new ConfigurationServer(source);

            case 3:
                return new Attribute(source);

            case 4:
                return new AttributeMap(source);

            case 5:
                return new BugContext(source);

            case 6:
                return new FileAttachment(source);

            case 7:
                return new LogFileAttachment(source);

            case 8:
                // The parcel holds only an int code, which ErrorCode.toErrorCode maps back to a
                // constant.
                return ErrorCode.toErrorCode(source.readInt());

            case 9:
                return new ApiIdentity(source);

            case 10:
                // The enum is stored by ordinal, so an int outside the range of values() throws
                // ArrayIndexOutOfBoundsException. Reordering the enum constants also changes what
                // stored ordinals mean.
                return InitializationMethod.values()[source.readInt()];

            case 11:
                IBinder readStrongBinder = source.readStrongBinder();
                // A null strong binder yields null rather than a wrapper, so this branch can
                // return null.
                return readStrongBinder != null ? new MessengerCompat(readStrongBinder) : null;

            case 12:
                // Reads the PendingIntent with the class loader of ReviewInfo, then one int, where
                // any nonzero value becomes true.
                PendingIntent pendingIntent = (PendingIntent) source.readParcelable(ReviewInfo.class.getClassLoader());
                return new IntentWithFlag(pendingIntent, source.readInt() != 0);

            case 13:
                return new Counter(source);

            case 14:
                // Every instance created from a parcel passes false as the second constructor
                // argument.
                return new Trace(source, false);

            case 15:
                return new PerfSession(source);

            case 16:
                return new DeviceSnapshot(source);

            case 17:
                return new EnvironmentSnapshot(source);

            case 18:
                return new SessionSnapshot(source);

            case 19:
                return new ContextChain(source);

            case 20:
                ParcelableWithFlag parcelableWithFlag = new ParcelableWithFlag(source);
                // The flag is read after the constructor has consumed its own fields, so the
                // writer must append it last.
                parcelableWithFlag.flag = source.readInt();
                return parcelableWithFlag;

            case 21:
                // The whole token is rebuilt from a single string read from the parcel.
                return new JWT(source.readString());

            case 22:
                return new ResultReceiver(source);

            case 23:
                // Reads a platform MediaDescription with its own CREATOR and converts it to the
                // compat type.
                return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(source));

            case 24:
                return new MediaMetadataCompat(source);

            case 25:
                // Reads an int and then a float, in that order, and passes both to the
                // constructor.
                return new RatingCompat(source.readInt(), source.readFloat());

            case 26:
                return new ParcelableVolumeInfo(source);

            case 27:
                return new PlaybackStateCompat(source);

            default:
                // Any other index, including negative ones, reads a single int into field a of a
                // new j_2.
                androidx.appcompat.widget.j_2 obj = new androidx.appcompat.widget.j_2();
                obj.a = source.readInt();
                return obj;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                // Each branch returns a null-filled array of the requested size, with the element
                // type chosen by the same index as in createFromParcel.
                return new zzay[size];

            case 1:
                return new ConfigurationJira[size];

            case 2:
                return new ConfigurationServer[size];

            case 3:
                return new Attribute[size];

            case 4:
                return new AttributeMap[size];

            case 5:
                return new BugContext[size];

            case 6:
                return new FileAttachment[size];

            case 7:
                return new LogFileAttachment[size];

            case 8:
                return new ErrorCode[size];

            case 9:
                return new ApiIdentity[size];

            case 10:
                return new InitializationMethod[size];

            case 11:
                return new MessengerCompat[size];

            case 12:
                return new ReviewInfo[size];

            case 13:
                return new Counter[size];

            case 14:
                return new Trace[size];

            case 15:
                return new PerfSession[size];

            case 16:
                return new DeviceSnapshot[size];

            case 17:
                return new EnvironmentSnapshot[size];

            case 18:
                return new SessionSnapshot[size];

            case 19:
                return new ContextChain[size];

            case 20:
                return new ParcelableWithFlag[size];

            case 21:
                return new JWT[size];

            case 22:
                return new ResultReceiver[size];

            case 23:
                return new MediaDescriptionCompat[size];

            case 24:
                return new MediaMetadataCompat[size];

            case 25:
                return new RatingCompat[size];

            case 26:
                return new ParcelableVolumeInfo[size];

            case 27:
                return new PlaybackStateCompat[size];

            default:
                // Mirrors the default branch of createFromParcel for unlisted indices.
                return new androidx.appcompat.widget.j_2[size];
        }
    }
}
