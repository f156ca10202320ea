/*
 * Unit tests of Client with no database. listenedClient() records each reported change as
 * "property:newValue" in the changes list. Against that list, the tests check that setters report
 * only real changes and that the _persistence_ accessors report nothing. They also check that
 * _persistence_new and the clone pair produce an empty copy and a copy with its tracking state
 * cleared.
 */
package com.company.client.entity;

import static org.junit.Assert.*;

import com.haulmont.cuba.core.entity.StandardEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.persistence.internal.sessions.DatabaseSessionImpl;
import org.eclipse.persistence.queries.FetchGroup;
import org.junit.Test;

public class ClientTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so the list starts empty in every
     * test.
     */
    private final List<String> changes = new ArrayList<>();

    private Client listenedClient() {
        Client client = new Client();
        client.addPropertyChangeListener(e -> changes.add(e.getPropertyName() + ":" + e.getNewValue()));
        return client;
    }

    @Test
    public void settersNotifyOnlyOnRealChange() {
        Client client = listenedClient();
        // The second pass writes the same values, so it must add nothing, and the expected list
        // holds each property once.
        for (int i = 0; i < 2; i++) {
            client.setName("Ann");
            client.setPhone("555");
            client.setCompany("Acme");
            client.setEmail("a@acme.test");
        }
        // Null after a value is a real change and is recorded as "email:null".
        client.setEmail(null);
        assertEquals(List.of("name:Ann", "phone:555", "company:Acme", "email:a@acme.test", "email:null"), changes);
    }

    @Test
    public void rawAccessSkipsChecksAndNoticesAndHandsIdToBase() {
        Client client = listenedClient();
        // Checked access would try to load the attributes that this fetch group lacks.
        client._persistence_setFetchGroup(new FetchGroup());
        client._persistence_set("phone", "555");
        assertEquals("555", client._persistence_get("phone"));
        UUID id = UUID.randomUUID();
        // assertSame shows that the same UUID object is stored and returned.
        client._persistence_set("id", id);
        assertSame(id, client._persistence_get("id"));
        // Neither raw write reached the setter listener.
        assertTrue(changes.isEmpty());
    }

    @Test
    public void newIsEmptyAndPostCloneClearsTrackingState() throws Exception {
        Client source = new Client();
        source.setName("Ann");
        // _persistence_new yields a fresh instance that carries none of source's values.
        assertNull(((Client) source._persistence_new(source)).getName());
        // The field is protected in StandardEntity and this test is no subclass, so reflection
        // sets and reads it.
        Field primaryKey = StandardEntity.class.getDeclaredField("_persistence_primaryKey");
        primaryKey.setAccessible(true);
        primaryKey.set(source, "key");
        source._persistence_setPropertyChangeListener(e -> { });
        source._persistence_setFetchGroup(new FetchGroup());
        source._persistence_setSession(new DatabaseSessionImpl());
        // The shallow clone copies every field, name included; the asserts expect
        // _persistence_post_clone to clear the listener, fetch group, session and cached key.
        Client copy = (Client) ((Client) source._persistence_shallow_clone())._persistence_post_clone();
        assertEquals("Ann", copy.getName());
        assertNull(copy._persistence_getPropertyChangeListener());
        assertNull(copy._persistence_getFetchGroup());
        assertNull(copy._persistence_getSession());
        assertNull(primaryKey.get(copy));
    }
}
