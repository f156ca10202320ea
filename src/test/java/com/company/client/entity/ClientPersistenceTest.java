/*
 * Integration tests that run Client through the "client" persistence unit, using one factory that
 * every test shares. store() commits a client in its own manager, column() reads one raw column by
 * name with native SQL, and read() loads a client by name with an EclipseLink fetch-group hint.
 * Tests build on these helpers to check the query results, the committed setter changes, and the
 * loading of attributes that were left unfetched.
 */
package com.company.client.entity;

import static org.junit.Assert.*;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.eclipse.persistence.descriptors.changetracking.AttributeChangeTrackingPolicy;
import org.eclipse.persistence.sessions.Session;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClientPersistenceTest {
    /**
     * Set once by open() before any test runs.
     */
    private static EntityManagerFactory factory;

    @BeforeClass
    public static void open() {
        factory = Persistence.createEntityManagerFactory("client");
    }

    /**
     * Commits in its own manager and transaction, so the row is already stored when later managers
     * read it; company is left unset.
     */
    private static void store(String name) {
        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        Client client = new Client();
        client.setName(name);
        client.setPhone("555");
        client.setEmail(name + "@acme.test");
        em.persist(client);
        em.getTransaction().commit();
    }

    /**
     * getSingleResult fails unless exactly one row has the name, which is why each test stores a
     * name of its own.
     */
    private static Object column(String column, String name) {
        return factory.createEntityManager().createNativeQuery("select " + column + " from CLI_CLIENT where NAME = ?")
                .setParameter(1, name).getSingleResult();
    }

    /**
     * The hint asks EclipseLink to load only the named attribute, so any other attribute is left
     * unfetched on the returned Client.
     */
    private static Client read(EntityManager em, String name, String fetchGroup) {
        return em.createQuery("select c from client_Client c where c.name = :name", Client.class)
                .setParameter("name", name).setHint("eclipselink.fetch-group.attribute", fetchGroup)
                .getSingleResult();
    }

    @Test
    public void storedClientsAreReadBackByJpqlAndStandAsRows() {
        store("Ann");
        List<Client> all = factory.createEntityManager()
                .createQuery("select c from client_Client c", Client.class).getResultList();
        assertTrue(all.stream().anyMatch(c -> "Ann@acme.test".equals(c.getEmail())));
        assertEquals("Ann@acme.test", column("EMAIL", "Ann"));
    }

    @Test
    public void setterChangeOnManagedClientIsCommitted() {
        store("Cid");
        // The update below depends on EclipseLink tracking attribute changes for Client, so this
        // is checked first.
        assertTrue(factory.unwrap(Session.class).getDescriptor(Client.class).getObjectChangePolicy()
                instanceof AttributeChangeTrackingPolicy);
        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        // Only phone is fetched; the setter's change must reach the commit, and the native read
        // then checks the stored row.
        read(em, "Cid", "phone").setPhone("777");
        em.getTransaction().commit();
        assertEquals("777", column("PHONE", "Cid"));
    }

    @Test
    public void unfetchedAttributeIsLoadedOnAccess() {
        store("Dee");
        // Clearing the identity maps keeps read() from being served the object stored above, so
        // the fetch group really leaves email unloaded.
        factory.unwrap(Session.class).getIdentityMapAccessor().initializeAllIdentityMaps();
        EntityManager em = factory.createEntityManager();
        Client client = read(em, "Dee", "name");
        // _persistence_get reads the field with no fetch check, so null shows that email was not
        // loaded; getEmail is then expected to load it.
        assertNull(client._persistence_get("email"));
        assertEquals("Dee@acme.test", client.getEmail());
    }
}
