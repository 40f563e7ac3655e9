package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class CombinedVersionInfo implements UserAgentProvider {
    public final VersionConfig store;
    public final String versions;

    public CombinedVersionInfo(Set<Library> set, VersionConfig versionStore) {
        this.versions = joinVersions(set);
        this.store = versionStore;
    }

    /**
     * Gives name/version pairs joined by one space with no trailing space; an empty set gives "".
     * Example: a 1 and b 2 give "a/1 b/2", in the set's iteration order.
     */
    public static String joinVersions(Set<Library> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Library library = (Library) it.next();
            sb.append(library.getLibraryName());
            sb.append('/');
            sb.append(library.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getVersions() {
        VersionConfig store = this.store;
        Set registered;
        // Wraps the set while holding its own lock. The wrapper is a view, so later changes show
        // through it.
        synchronized ((Set) store.delegate) {
            registered = Collections.unmodifiableSet((Set) store.delegate);
        }
        // With no extra entries, returns the string built at construction with no trailing space.
        if (registered.isEmpty()) {
            return this.versions;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versions);
        sb.append(' ');
        VersionConfig versionStore = this.store;
        Set hashSet;
        synchronized ((Set) versionStore.delegate) {
            hashSet = Collections.unmodifiableSet((Set) versionStore.delegate);
        }
        sb.append(joinVersions(hashSet));
        return sb.toString();
    }
}
