/*
 * Stateless factory that builds a DefaultUserAgentPublisher from every LibraryVersion component in
 * the container plus the process-wide GlobalLibraryVersionRegistrar.
 */
package app.component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

public final class UserAgentPublisherFactory implements ComponentFactory {

    /**
     * One shared instance is enough because create keeps no state between calls.
     */
    public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }
}
