/*
 * Immutable pair of a file id and a device name with value-based equality;
 * FilesViewModel.lastError holds this type.
 */
package app.files2;

public final class UnenrolledDeviceInfo {
    public final int fileId;
    public final String deviceName;

    public UnenrolledDeviceInfo(int fileId, String deviceName) {
        this.fileId = fileId;
        this.deviceName = deviceName;
    }

    @Override
    public final String toString() {
        return "UnenrolledDeviceInfo(fileId=" + this.fileId + ", deviceName=" + this.deviceName + ")";
    }

    @Override
    public final int hashCode() {
        // deviceName must not be null here or in equals, since both call its methods directly.
        // With fileId 3, the result is 93 plus the name's hash.
        return Integer.hashCode(this.fileId) * 31 + this.deviceName.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnenrolledDeviceInfo)) {
            return false;
        }
        UnenrolledDeviceInfo that = (UnenrolledDeviceInfo) other;
        if (this.fileId != that.fileId) {
            return false;
        }
        return this.deviceName.equals(that.deviceName);
    }
}
