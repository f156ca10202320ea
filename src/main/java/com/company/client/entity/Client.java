/*
 * Maps a client record with name, phone, company and email columns onto the CLI_CLIENT table and
 * routes every field access through a fetch-check layer. Public getters and setters delegate to
 * protected _persistence_ accessors, which run a fetch check first and, on write, report the
 * change to the persistence layer before storing the value. Each public setter then compares the
 * value before and after and notifies instance listeners only when it differs. _persistence_get
 * and _persistence_set give name-keyed raw field access without these checks and hand unknown
 * names to the superclass.
 */
package com.company.client.entity;

import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * client_Client is the entity name used in queries, while CLI_CLIENT is the physical table.
 */
@Entity(name = "client_Client")
@Table(name = "CLI_CLIENT")
public class Client extends StandardEntity implements PersistenceWeaved, PersistenceObject,
        PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking, CubaEnhanced {
    /**
     * Changing this value makes previously serialized Client instances fail to deserialize.
     */
    private static final long serialVersionUID = -7406483355819712041L;

    /**
     * The four mapped fields are touched directly only by the _persistence_ methods, so every
     * other access goes through the fetch checks.
     */
    @Column(name = "NAME")
    private String name;

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "COMPANY")
    private String company;

    @Column(name = "EMAIL")
    private String email;

    public String getEmail() {
        return _persistence_get_email();
    }
    
    public void setEmail(String email) {
        // The old value is read through the getter, so the fetch check runs before anything is
        // changed.
        String oldValue_email = getEmail();
        _persistence_set_email(email);
        // The stored value is read back rather than taking the argument, so the event reports what
        // the field actually holds after the write.
        String this_value_email = getEmail();
        // The event fires only on a real change: setting "a@b" when the email is already "a@b"
        // sends no propertyChanged.
        if (!InstanceUtils.propertyValueEquals(oldValue_email, this_value_email))
            propertyChanged("email", oldValue_email, this_value_email);
    }


    public String getPhone() {
        return _persistence_get_phone();
    }

    public void setPhone(String phone) {
        String oldValue_phone = getPhone();
        _persistence_set_phone(phone);
        String this_value_phone = getPhone();
        if (!InstanceUtils.propertyValueEquals(oldValue_phone, this_value_phone))
            propertyChanged("phone", oldValue_phone, this_value_phone);
    }

    public String getCompany() {
        return _persistence_get_company();
    }

    public void setCompany(String company) {
        String oldValue_company = getCompany();
        _persistence_set_company(company);
        String this_value_company = getCompany();
        if (!InstanceUtils.propertyValueEquals(oldValue_company, this_value_company))
            propertyChanged("company", oldValue_company, this_value_company);
    }

    public String getName() {
        return _persistence_get_name();
    }

    public void setName(String name) {
        String oldValue_name = getName();
        _persistence_set_name(name);
        String this_value_name = getName();
        if (!InstanceUtils.propertyValueEquals(oldValue_name, this_value_name))
            propertyChanged("name", oldValue_name, this_value_name);
    }


    @Override
    public Object _persistence_post_clone() {
        // After the superclass work, the listener, fetch group, session and primary key are
        // cleared so the clone carries none of the source's tracking or session state.
        super._persistence_post_clone();
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        return this;
    }

    /**
     * Builds a fresh empty Client and ignores source, so no field values are copied here.
     */
    public Object _persistence_new(PersistenceObject source) {
        return new Client();
    }

    @Override
    public Object _persistence_get(String attributeName) {
        // Returns the raw field with no fetch check; any name not matched here goes to the
        // superclass.
        if (attributeName == "phone") {
            return this.phone;
        }
        if (attributeName == "name") {
            return this.name;
        }
        if (attributeName == "company") {
            return this.company;
        }
        if (attributeName == "email") {
            return this.email;
        }
        return super._persistence_get(attributeName);
    }

    @Override
    public void _persistence_set(String attributeName, Object val) {
        // val is cast to String, so a non-String value for one of these four names throws
        // ClassCastException.
        if (attributeName == "phone") {
            this.phone = (String)val;
            return;
        }
        if (attributeName == "name") {
            this.name = (String)val;
            return;
        }
        if (attributeName == "company") {
            this.company = (String)val;
            return;
        }
        if (attributeName == "email") {
            this.email = (String)val;
            return;
        }
        super._persistence_set(attributeName, val);
    }

    protected String _persistence_get_phone() {
        // The field is checked as fetched before it is read.
        _persistence_checkFetched("phone");
        return this.phone;
    }

    protected void _persistence_set_phone(String phone) {
        // The check for writing runs before the old value is captured or the change is reported.
        _persistence_checkFetchedForSet("phone");
        String oldValue = this.phone;
        // The change is reported while the field still holds the old value; the assignment
        // follows.
        _persistence_propertyChange("phone", oldValue, phone);
        this.phone = phone;
    }

    protected String _persistence_get_name() {
        _persistence_checkFetched("name");
        return this.name;
    }

    protected void _persistence_set_name(String name) {
        _persistence_checkFetchedForSet("name");
        String oldValue = this.name;
        _persistence_propertyChange("name", oldValue, name);
        this.name = name;
    }

    protected String _persistence_get_company() {
        _persistence_checkFetched("company");
        return this.company;
    }

    protected void _persistence_set_company(String company) {
        _persistence_checkFetchedForSet("company");
        String oldValue = this.company;
        _persistence_propertyChange("company", oldValue, company);
        this.company = company;
    }

    protected String _persistence_get_email() {
        _persistence_checkFetched("email");
        return this.email;
    }

    protected void _persistence_set_email(String email) {
        _persistence_checkFetchedForSet("email");
        String oldValue = this.email;
        _persistence_propertyChange("email", oldValue, email);
        this.email = email;
    }


}
