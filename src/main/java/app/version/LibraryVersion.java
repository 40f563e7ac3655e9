package app.version;

public final class LibraryVersion extends Library {
    public final String libraryName;
    public final String version;

    /**
     * Both fields are rejected when null, so equals, hashCode and toString never meet a null
     * field.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any Library, not only LibraryVersion, by comparing name and version through its
        // getters.
        if (!(obj instanceof Library)) {
            return false;
        }
        Library other = (Library) obj;
        if (this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Name and version are mixed in a fixed order, so swapping their values changes the hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder r = android.support.v4.media.b_2.a("LibraryVersion{libraryName=");
        r.append(this.libraryName);
        r.append(", version=");
        return u.a_2.a(r, this.version, "}");
    }
}
