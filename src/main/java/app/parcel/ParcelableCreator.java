package app.parcel;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import androidx.fragment.app.b_2;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.c_2;
import androidx.fragment.app.g1_2;
import androidx.fragment.app.x0_2;

import binder.BinderHolder;
import binder.BinderProxy;
import binder.ServiceInterface;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.common.Transport;

import connection.ConnectionInfo;

import model.ParcelAlias;
import model.BooleanPayload;
import model.ParcelAddress;
import model.ParcelSummary;
import model.ParcelDefault;
import model.ParcelFailure;
import model.ParcelFilter;
import model.ParcelLookup;
import model.ParcelLookupException;
import model.ParcelOptions;
import model.ParcelRange;
import model.ParcelSource;
import model.ParcelTarget;
import model.ParcelToken;
import model.ParcelSort;
import model.LongPayload;
import model.FlagPayload;
import model.TextPayload;
import model.BytesPayload;
import model.ByteArraysPayload;
import model.Toggle;
import model.ParcelPair;
import model.ParcelBundle;
import model.ParcelList;
import model.ParcelCount;
import model.ParcelLabel;

import bytes.ByteBlob;

import java.util.ArrayList;

import parcelutil.Closeables;

import transport.TransportException;

import util.ErrorHandler;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int pos;
        switch (this.kind) {
            case 0:
                return new ClipboardMode(in);
            case 1:
                return new MediaBrowserCompat$MediaItem(in);
            case 2:
                Object mediaDescriptionObj = MediaDescription.CREATOR.createFromParcel(in);
                if (mediaDescriptionObj == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) mediaDescriptionObj;
                String mediaId = android.support.v4.media.a_2.g(mediaDescription);
                CharSequence title = android.support.v4.media.a_2.i(mediaDescription);
                CharSequence subtitle = android.support.v4.media.a_2.h(mediaDescription);
                CharSequence description = android.support.v4.media.a_2.c(mediaDescription);
                Bitmap icon = android.support.v4.media.a_2.e(mediaDescription);
                Uri iconUri = android.support.v4.media.a_2.f(mediaDescription);
                Bundle extras = android.support.v4.media.a_2.d(mediaDescription);
                Uri mediaUri = null;
                if (extras != null) {
                    extras = android.support.v4.media.session.b_2.L(extras);
                }
                if (extras != null) {
                    mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                if (mediaUri != null) {
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                if (mediaUri == null) {
                    mediaUri = android.support.v4.media.b_2.a(mediaDescription);
                }
                MediaDescriptionCompat descriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, icon, iconUri, extras, mediaUri);
                descriptionCompat.t = mediaDescription;
                return descriptionCompat;
            case 3:
                return new MediaMetadataCompat(in);
            case 4:
                // The int is written before the float
                int ratingStyle = in.readInt();
                return new RatingCompat(in.readFloat(), ratingStyle);
            case 5:
                return new b_2(in);
            case 6:
                return new c_2(in);
            case 7:
                x0_2 ff = new x0_2();
                ff.a = in.readString();
                ff.b = in.readInt();
                return ff;
            case 8:
                c1_2 fs = new c1_2();
                fs.e = null;
                fs.f = new ArrayList();
                fs.g = new ArrayList();
                fs.a = in.createStringArrayList();
                fs.b = in.createStringArrayList();
                fs.c = in.createTypedArray(b_2.CREATOR);
                fs.d = in.readInt();
                fs.e = in.readString();
                fs.f = in.createStringArrayList();
                fs.g = in.createTypedArrayList(c_2.CREATOR);
                fs.h = in.createTypedArrayList(x0_2.CREATOR);
                return fs;
            case 9:
                return new g1_2(in);
            case 10:
                try {
                    return Transport.a(in.readString());
                } catch (TransportException e) {
                    ErrorHandler.handle(e);
                    return null;
                }
            case 11:
                BinderHolder binderHolder = new BinderHolder();
                IBinder readStrongBinder = in.readStrongBinder();
                ServiceInterface binderProxy = null;
                if (readStrongBinder != null) {
                    IInterface localInterface = readStrongBinder.queryLocalInterface(ServiceInterface.DESCRIPTOR);
                    if (localInterface != null && (localInterface instanceof ServiceInterface)) {
                        binderProxy = (ServiceInterface) localInterface;
                    } else {
                        binderProxy = new BinderProxy();
                        ((BinderProxy) binderProxy).remote = readStrongBinder;
                    }
                }
                binderHolder.service = binderProxy;
                return binderHolder;
            case 12:
                int pos2 = Closeables.readObjectEnd(in);
                String name = null;
                int version = 0;
                while (in.dataPosition() < pos2) {
                    int header = in.readInt();
                    if ((char) header == 1) {
                        version = Closeables.readInt(in, header);
                    } else if ((char) header != 2) {
                        Closeables.skipField(in, header);
                    } else {
                        name = Closeables.readString(in, header);
                    }
                }
                Closeables.finishObject(in, pos2);
                return new Scope(version, name);
            case 13:
                int pos3 = Closeables.readObjectEnd(in);
                int version2 = 0;
                String statusMessage = null;
                PendingIntent resolution = null;
                ConnectionInfo connectionInfo = null;
                while (in.dataPosition() < pos3) {
                    int header2 = in.readInt();
                    if ((char) header2 == 1) {
                        version2 = Closeables.readInt(in, header2);
                    } else if ((char) header2 == 2) {
                        statusMessage = Closeables.readString(in, header2);
                    } else if ((char) header2 == 3) {
                        resolution = (PendingIntent) Closeables.readParcelable(in, header2, PendingIntent.CREATOR);
                    } else if ((char) header2 != 4) {
                        Closeables.skipField(in, header2);
                    } else {
                        connectionInfo = (ConnectionInfo) Closeables.readParcelable(in, header2, ConnectionInfo.CREATOR);
                    }
                }
                Closeables.finishObject(in, pos3);
                return new Status(version2, statusMessage, resolution, connectionInfo);
            case 14:
                try {
                    return ParcelLookup.fromString(in.readString());
                } catch (ParcelLookupException e2) {
                    ErrorHandler.handle(e2);
                    return null;
                }
            case 15:
                int pos4 = Closeables.readObjectEnd(in);
                boolean flag = false;
                while (in.dataPosition() < pos4) {
                    int header3 = in.readInt();
                    if ((char) header3 != 1) {
                        Closeables.skipField(in, header3);
                    } else {
                        flag = Closeables.readBoolean(in, header3);
                    }
                }
                Closeables.finishObject(in, pos4);
                return new BooleanPayload(flag);
            case 16:
                int pos5 = Closeables.readObjectEnd(in);
                long data = 0L;
                while (in.dataPosition() < pos5) {
                    int header4 = in.readInt();
                    if ((char) header4 != 1) {
                        Closeables.skipField(in, header4);
                    } else {
                        data = Closeables.readLong(in, header4);
                    }
                }
                Closeables.finishObject(in, pos5);
                return new LongPayload(data);
            case 17:
                int pos6 = Closeables.readObjectEnd(in);
                boolean flag2 = false;
                while (in.dataPosition() < pos6) {
                    int header5 = in.readInt();
                    if ((char) header5 != 1) {
                        Closeables.skipField(in, header5);
                    } else {
                        flag2 = Closeables.readBoolean(in, header5);
                    }
                }
                Closeables.finishObject(in, pos6);
                return new FlagPayload(flag2);
            case 18:
                int pos7 = Closeables.readObjectEnd(in);
                boolean flag3 = false;
                while (in.dataPosition() < pos7) {
                    int header6 = in.readInt();
                    if ((char) header6 != 1) {
                        Closeables.skipField(in, header6);
                    } else {
                        flag3 = Closeables.readBoolean(in, header6);
                    }
                }
                Closeables.finishObject(in, pos7);
                return new Toggle(flag3);
            case 19:
                int pos8 = Closeables.readObjectEnd(in);
                String text = null;
                while (in.dataPosition() < pos8) {
                    int header7 = in.readInt();
                    if ((char) header7 != 1) {
                        Closeables.skipField(in, header7);
                    } else {
                        text = Closeables.readString(in, header7);
                    }
                }
                Closeables.finishObject(in, pos8);
                return new TextPayload(text);
            case 20:
                int pos9 = Closeables.readObjectEnd(in);
                byte[] iv = null;
                byte[] encrypted = null;
                byte[] salt = null;
                int iterations = 0;
                while (in.dataPosition() < pos9) {
                    int header8 = in.readInt();
                    if ((char) header8 == 1) {
                        iv = Closeables.readByteArray(in, header8);
                    } else if ((char) header8 == 2) {
                        encrypted = Closeables.readByteArray(in, header8);
                    } else if ((char) header8 == 3) {
                        salt = Closeables.readByteArray(in, header8);
                    } else if ((char) header8 != 4) {
                        Closeables.skipField(in, header8);
                    } else {
                        iterations = Closeables.readInt(in, header8);
                    }
                }
                Closeables.finishObject(in, pos9);
                ByteBlob blob = iv == null ? null : ByteBlob.of(iv.length, iv);
                ByteBlob blob2 = encrypted == null ? null : ByteBlob.of(encrypted.length, encrypted);
                ByteBlob blob3 = salt == null ? null : ByteBlob.of(salt.length, salt);
                return new BytesPayload(blob, blob2, blob3, iterations);
            case 21:
                int pos10 = Closeables.readObjectEnd(in);
                byte[][] arrays = null;
                while (in.dataPosition() < pos10) {
                    int header9 = in.readInt();
                    if ((char) header9 != 1) {
                        Closeables.skipField(in, header9);
                    } else {
                        int len = Closeables.readFieldSize(in, header9);
                        pos = in.dataPosition();
                        if (len == 0) {
                            arrays = null;
                        } else {
                            arrays = new byte[in.readInt()][];
                            for (int i = 0; i < arrays.length; i++) {
                                arrays[i] = in.createByteArray();
                            }
                            in.setDataPosition(pos + len);
                        }
                    }
                }
                Closeables.finishObject(in, pos10);
                return new ByteArraysPayload(arrays);
            case 22:
                int temp = Closeables.readObjectEnd(in);
                Double num2 = null;
                ResultReceiver receiver = null;
                String value = null;
                ParcelFilter parcelable = null;
                String action = null;
                ParcelRange parcelable2 = null;
                ParcelSort sort = null;
                ArrayList<ParcelList> list = null;
                Integer value2 = null;
                ArrayList<ParcelCount> list2 = null;
                byte[] dataix = null;
                ParcelSummary summary = null;
                ParcelLabel label = null;
                while (in.dataPosition() < temp) {
                    int header10 = in.readInt();
                    switch ((char) header10) {
                        case '\u0002':
                            label = (ParcelLabel) Closeables.readParcelable(in, header10, ParcelLabel.CREATOR);
                            break;
                        case '\u0003':
                            summary = (ParcelSummary) Closeables.readParcelable(in, header10, ParcelSummary.CREATOR);
                            break;
                        case '\u0004':
                            dataix = Closeables.readByteArray(in, header10);
                            break;
                        case '\u0005':
                            list2 = Closeables.readTypedList(in, header10, ParcelCount.CREATOR);
                            break;
                        case '\u0006':
                            pos = Closeables.readFieldSize(in, header10);
                            if (pos != 0) {
                                Closeables.checkFieldSize(in, pos, 8);
                                num2 = in.readDouble();
                                break;
                            }
                            num2 = null;
                            break;
                        case '\u0007':
                            list = Closeables.readTypedList(in, header10, ParcelList.CREATOR);
                            break;
                        case '\b':
                            sort = (ParcelSort) Closeables.readParcelable(in, header10, ParcelSort.CREATOR);
                            break;
                        case '\t':
                            pos = Closeables.readFieldSize(in, header10);
                            if (pos != 0) {
                                Closeables.checkFieldSize(in, pos, 4);
                                value2 = in.readInt();
                                break;
                            }
                            value2 = null;
                            break;
                        case '\n':
                            parcelable2 = (ParcelRange) Closeables.readParcelable(in, header10, ParcelRange.CREATOR);
                            break;
                        case '\u000b':
                            action = Closeables.readString(in, header10);
                            break;
                        case '\f':
                            parcelable = (ParcelFilter) Closeables.readParcelable(in, header10, ParcelFilter.CREATOR);
                            break;
                        case '\r':
                            value = Closeables.readString(in, header10);
                            break;
                        case '\u000e':
                            receiver = (ResultReceiver) Closeables.readParcelable(in, header10, ResultReceiver.CREATOR);
                            break;
                        default:
                            Closeables.skipField(in, header10);
                            break;
                    }
                }
                Closeables.finishObject(in, temp);
                return new ParcelBundle(label, summary, dataix, list2, num2, list, sort, value2, parcelable2, action, parcelable, value, receiver);
            case 23:
                String header = null;
                int pos11 = Closeables.readObjectEnd(in);
                String filename = null;
                String uri = null;
                byte[] compressed = null;
                ParcelTarget target = null;
                ParcelSource parcelable3 = null;
                ParcelToken parcelable4 = null;
                ParcelOptions parcelable5 = null;
                while (in.dataPosition() < pos11) {
                    int header11 = in.readInt();
                    switch ((char) header11) {
                        case '\u0001':
                            header = Closeables.readString(in, header11);
                            break;
                        case '\u0002':
                            filename = Closeables.readString(in, header11);
                            break;
                        case '\u0003':
                            compressed = Closeables.readByteArray(in, header11);
                            break;
                        case '\u0004':
                            target = (ParcelTarget) Closeables.readParcelable(in, header11, ParcelTarget.CREATOR);
                            break;
                        case '\u0005':
                            parcelable3 = (ParcelSource) Closeables.readParcelable(in, header11, ParcelSource.CREATOR);
                            break;
                        case '\u0006':
                            parcelable4 = (ParcelToken) Closeables.readParcelable(in, header11, ParcelToken.CREATOR);
                            break;
                        case '\u0007':
                            parcelable5 = (ParcelOptions) Closeables.readParcelable(in, header11, ParcelOptions.CREATOR);
                            break;
                        case '\b':
                            uri = Closeables.readString(in, header11);
                            break;
                        case '\t':
                            Closeables.readString(in, header11);
                            break;
                        default:
                            Closeables.skipField(in, header11);
                            break;
                    }
                }
                Closeables.finishObject(in, pos11);
                return new ParcelPair(header, filename, compressed, target, parcelable3, parcelable4, parcelable5, uri);
            case 24:
                ArrayList<Transport> list3 = null;
                byte[] data2 = null;
                int pos12 = Closeables.readObjectEnd(in);
                String file = null;
                while (in.dataPosition() < pos12) {
                    int header12 = in.readInt();
                    if ((char) header12 == 2) {
                        file = Closeables.readString(in, header12);
                    } else if ((char) header12 == 3) {
                        data2 = Closeables.readByteArray(in, header12);
                    } else if ((char) header12 != 4) {
                        Closeables.skipField(in, header12);
                    } else {
                        list3 = Closeables.readTypedList(in, header12, Transport.CREATOR);
                    }
                }
                Closeables.finishObject(in, pos12);
                return new ParcelList(file, data2, list3);
            case 25:
                int pos13 = Closeables.readObjectEnd(in);
                Integer num4 = null;
                String str = null;
                while (in.dataPosition() < pos13) {
                    int c = in.readInt();
                    if ((char) c == 2) {
                        str = Closeables.readString(in, c);
                    } else if ((char) c != 3) {
                        Closeables.skipField(in, c);
                    } else {
                        pos = Closeables.readFieldSize(in, c);
                        if (pos != 0) {
                            Closeables.checkFieldSize(in, pos, 4);
                            num4 = in.readInt();
                        } else {
                            num4 = null;
                        }
                    }
                }
                Closeables.finishObject(in, pos13);
                return new ParcelCount(str, num4);
            case 26:
                int pos14 = Closeables.readObjectEnd(in);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (in.dataPosition() < pos14) {
                    int header13 = in.readInt();
                    if ((char) header13 == 2) {
                        firstText = Closeables.readString(in, header13);
                    } else if ((char) header13 == 3) {
                        secondText = Closeables.readString(in, header13);
                    } else if ((char) header13 != 4) {
                        Closeables.skipField(in, header13);
                    } else {
                        thirdText = Closeables.readString(in, header13);
                    }
                }
                Closeables.finishObject(in, pos14);
                return new ParcelLabel(firstText, secondText, thirdText);
            case 27:
                try {
                    return ParcelAddress.fromString(in.readString());
                } catch (ParcelAlias e3) {
                    ErrorHandler.handle(e3);
                    return null;
                }
            case 28:
                int pos15 = Closeables.readObjectEnd(in);
                String name2 = null;
                String version3 = null;
                String summaryText = null;
                byte[] imei = null;
                while (in.dataPosition() < pos15) {
                    int header14 = in.readInt();
                    if ((char) header14 == 2) {
                        imei = Closeables.readByteArray(in, header14);
                    } else if ((char) header14 == 3) {
                        name2 = Closeables.readString(in, header14);
                    } else if ((char) header14 == 4) {
                        version3 = Closeables.readString(in, header14);
                    } else if ((char) header14 != 5) {
                        Closeables.skipField(in, header14);
                    } else {
                        summaryText = Closeables.readString(in, header14);
                    }
                }
                Closeables.finishObject(in, pos15);
                return new ParcelSummary(name2, imei, version3, summaryText);
            default:
                String string = in.readString();
                if (string == null) {
                    string = "";
                }
                try {
                    return ParcelDefault.fromString(string);
                } catch (ParcelFailure e4) {
                    ErrorHandler.handle(e4);
                    return null;
                }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ClipboardMode[size];
            case 1:
                return new MediaBrowserCompat$MediaItem[size];
            case 2:
                return new MediaDescriptionCompat[size];
            case 3:
                return new MediaMetadataCompat[size];
            case 4:
                return new RatingCompat[size];
            case 5:
                return new b_2[size];
            case 6:
                return new c_2[size];
            case 7:
                return new x0_2[size];
            case 8:
                return new c1_2[size];
            case 9:
                return new g1_2[size];
            case 10:
                return new Transport[size];
            case 11:
                return new BinderHolder[size];
            case 12:
                return new Scope[size];
            case 13:
                return new Status[size];
            case 14:
                return new ParcelLookup[size];
            case 15:
                return new BooleanPayload[size];
            case 16:
                return new LongPayload[size];
            case 17:
                return new FlagPayload[size];
            case 18:
                return new Toggle[size];
            case 19:
                return new TextPayload[size];
            case 20:
                return new BytesPayload[size];
            case 21:
                return new ByteArraysPayload[size];
            case 22:
                return new ParcelBundle[size];
            case 23:
                return new ParcelPair[size];
            case 24:
                return new ParcelList[size];
            case 25:
                return new ParcelCount[size];
            case 26:
                return new ParcelLabel[size];
            case 27:
                return new ParcelAddress[size];
            case 28:
                return new ParcelSummary[size];
            default:
                return new ParcelDefault[size];
        }
    }
}
