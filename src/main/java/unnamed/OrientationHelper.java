package unnamed;

import androidx.room.RoomOpenDelegate;

/** Room's RoomOpenDelegate under the name AppDatabase_Impl.createOpenDelegate returns. */
public abstract class OrientationHelper extends RoomOpenDelegate {

    public OrientationHelper(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }
}
