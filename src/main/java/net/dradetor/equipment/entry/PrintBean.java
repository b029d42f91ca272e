package net.dradetor.equipment.entry;

/**
 * One printable item of the receipt and whether it is checked; stored as JSON.
 */
public class PrintBean {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
