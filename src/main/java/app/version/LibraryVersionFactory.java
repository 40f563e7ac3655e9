package app.version;

import android.content.Context;

import k6.q_2;

public final class LibraryVersionFactory implements k6.e_2 {
    public final String libraryName;
    public final LibraryVersionComponents.VersionExtractor<Context> versionProvider;

    public LibraryVersionFactory(String libraryName, LibraryVersionComponents.VersionExtractor<Context> versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object a(k6.c_2 container) {
        // The Context comes from the container at creation time. A null result from the extractor
        // makes LibraryVersion throw NullPointerException.
        return new LibraryVersion(this.libraryName, versionProvider.extract((Context) ((q_2) container).a(Context.class)));
    }
}
