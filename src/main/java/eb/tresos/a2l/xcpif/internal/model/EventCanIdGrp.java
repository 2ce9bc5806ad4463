package eb.tresos.a2l.xcpif.internal.model;

/**
 * Mutable holder for one event of an EVENT_CAN_ID_LIST. The event CAN ID stays null until set.
 */
public class EventCanIdGrp {

    private int eventNumber;
    private Integer eventListCanId;

    public int getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(int eventNumber) {
        this.eventNumber = eventNumber;
    }

    public Integer getEventListCanId() {
        return eventListCanId;
    }

    public void setEventListCanId(Integer eventListCanId) {
        this.eventListCanId = eventListCanId;
    }
}
