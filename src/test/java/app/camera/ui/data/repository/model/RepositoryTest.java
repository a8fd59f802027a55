/*
 * Checks Repository.instance.getInstance against the shared Registry map, with no entry, a wrongly
 * typed entry and a proper one.
 */
package app.camera.ui.data.repository.model;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

import di.core.internal.container.MissingDependencyException;
import di.core.internal.container.Registry;

/** The wallpaper repository is looked up in the app's registry; a missing entry is an error, not null. */
public class RepositoryTest {

    @After
    public void clear() {
        // The registry is static state shared by all tests, so the entry is removed after each
        // one.
        Registry.instance.getInstances().remove(Repository.class);
    }

    @Test
    public void lookupGivesTheRegisteredRepositoryAndFailsWithoutOne() {
        try {
            Repository.instance.getInstance();
            fail("nothing registered");
        } catch (MissingDependencyException e) {
            // The exception message is the class's full name.
            org.junit.Assert.assertEquals(Repository.class.getName(), e.getMessage());
        }

        // A value that is not a Repository is put under the key; the lookup must still throw.
        Registry.instance.getInstances().put(Repository.class, "not a repository");
        try {
            Repository.instance.getInstance();
            fail("a wrong entry counts as absent");
        } catch (MissingDependencyException expected) {
        }

        // A dynamic proxy gives a Repository object with no implementation, whose every call
        // returns null; the test only checks that the same object comes back.
        Repository repo = (Repository) Proxy.newProxyInstance(Repository.class.getClassLoader(),
                new Class<?>[]{Repository.class}, (p, m, a) -> null);
        Registry.instance.getInstances().put(Repository.class, repo);
        assertSame(repo, Repository.instance.getInstance());
    }
}
