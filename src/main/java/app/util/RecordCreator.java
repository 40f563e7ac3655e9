package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RecordCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop reads field headers until the end of this object. Fields that are absent keep
        // their defaults of null, 0 or false.
        int end = SafeParcelReader.s(parcel);
        String name = null;
        String origin = null;
        String extra = null;
        Metadata metadata = null;
        Location location = null, location2 = null, location3 = null;
        long timestamp = 0, timestamp2 = 0, timestamp3 = 0;
        boolean flag = false;

        while (parcel.dataPosition() < end) {
            int propertyId = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which select the field.
            switch ((char) propertyId) {
                case 2:
                    name = SafeParcelReader.d(parcel, propertyId);
                    break;
                case 3:
                    origin = SafeParcelReader.d(parcel, propertyId);
                    break;
                case 4:
                    metadata = SafeParcelReader.c(parcel, propertyId, Metadata.CREATOR);
                    break;
                case 5:
                    timestamp = SafeParcelReader.p(parcel, propertyId);
                    break;
                case 6:
                    flag = SafeParcelReader.i(parcel, propertyId);
                    break;
                case 7:
                    extra = SafeParcelReader.d(parcel, propertyId);
                    break;
                case 8:
                    location = SafeParcelReader.c(parcel, propertyId, Location.CREATOR);
                    break;
                case 9:
                    timestamp2 = SafeParcelReader.p(parcel, propertyId);
                    break;
                case 10:
                    location2 = SafeParcelReader.c(parcel, propertyId, Location.CREATOR);
                    break;
                case 11:
                    timestamp3 = SafeParcelReader.p(parcel, propertyId);
                    break;
                case 12:
                    location3 = SafeParcelReader.c(parcel, propertyId, Location.CREATOR);
                    break;
                // Unknown field ids are skipped, so parcels with extra fields still read.
                default:
                    SafeParcelReader.r(parcel, propertyId);
                    break;
            }
        }

        SafeParcelReader.h(parcel, end);
        // The constructor order differs from the field ids. For example, extra (id 7) comes after
        // flag (id 6), and the locations and timestamps alternate.
        return new DataRecord(name, origin, metadata, timestamp, flag, extra, location, timestamp2, location2, timestamp3, location3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataRecord[size];
    }
}
