/*
 * Stores one mail address per row as a greenDAO entity.
 */
package net.dradetor.equipment.db.greendao.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored mail recipient address.
 */
@Entity
public class Recipient {

    /**
     * Null until the row is inserted, then the id the database assigned.
     */
    @Id(autoincrement = true)
    private Long id;

    private String recipient;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }
}
