package net.dradetor.equipment.entry;

/**
 * A Bluetooth device shown in the device lists and stored (as JSON) among the commonly used
 * devices. Two beans are equal when their addresses are.
 */
public class BlueToothDeviceBean {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlueToothDeviceBean)) return false;
        String other = ((BlueToothDeviceBean) o).address;
        return address == null ? other == null : address.equals(other);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }
}
