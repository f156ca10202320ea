/*
 * Turns each command-line argument of the form name;phone;company;email into a new Client and
 * persists all of them in one transaction on the "client" persistence unit. A listener added to
 * each Client echoes every property change that Client reports while its fields are set. After the
 * commit, a JPQL query reads the stored clients back, and each is printed in the same semicolon
 * form.
 */
package com.company.client;

import com.company.client.entity.Client;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Stores a client for each argument "name;phone;company;email", printing its changes, then lists
 * the clients.
 */
public class ClientExample {
    public static void main(String[] args) {
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("client");
        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        for (String arg : args) {
            // The limit -1 keeps trailing empty fields, so "Ann;555;;" yields four elements, two
            // of them empty strings; an argument with fewer than three semicolons gives a shorter
            // array, and the indexing below throws ArrayIndexOutOfBoundsException.
            String[] fields = arg.split(";", -1);
            Client client = new Client();
            // Registered before the setters run, so each of the four assignments below can be
            // echoed.
            client.addPropertyChangeListener(e -> System.out.println(
                    "changed " + e.getPropertyName() + ": " + e.getOldValue() + " -> " + e.getNewValue()));
            client.setName(fields[0]);
            client.setPhone(fields[1]);
            client.setCompany(fields[2]);
            client.setEmail(fields[3]);
            em.persist(client);
        }
        // Every argument is committed together after the loop, before the query runs.
        em.getTransaction().commit();
        // JPQL names the entity as client_Client, not by the Java class name.
        for (Client client : em.createQuery("select c from client_Client c", Client.class).getResultList()) {
            System.out.println(client.getName() + ";" + client.getPhone() + ";" + client.getCompany() + ";"
                    + client.getEmail());
        }
        em.close();
        factory.close();
    }
}
