package net.dradetor.equipment.db.greendao.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored sampling name (type 0) or sampling place (type 1); context is the text itself.
 */
@Entity
public class NameOrPlace {

    @Id(autoincrement = true)
    private Long id;

    private String context;

    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
