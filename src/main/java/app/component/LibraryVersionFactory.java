/*
 * Component factory that, on each create call, reads the Android Context from the container,
 * passes it to the stored version extractor, and wraps the library name with the extracted version
 * in an a_2 object.
 */
package app.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {

    public LibraryVersionFactory(String string, LibraryVersionComponent.VersionExtractor version_extractor) {
        this.libraryName = string;
        this.versionExtractor = version_extractor;
    }

    public final String libraryName;

    public final LibraryVersionComponent.VersionExtractor versionExtractor;

    @Override
    public final Object create(ComponentContainer component_container) {
        // The container must supply a Context. The extractor runs on every create call, not in the
        // constructor.
        return new com.google.firebase.platforminfo.a_2(this.libraryName, this.versionExtractor.extract((Context)component_container.get(Context.class)));
    }
}
