package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Mutable holder for one CAN Tx PDU connection, the Tx counterpart of XcpCanRxPduConnectionInfo.
 * The DAQ list is null until set.
 */
public class XcpCanTxPduConnectionInfo {

    private DAQListCan dAQListCanTx;

    /**
     * Created eagerly, so the list is empty rather than null before the first add.
     */
    private Collection<EventCanIdGrp> eventCanIdListTx = new ArrayList<EventCanIdGrp>();

    public DAQListCan getdAQListCanTx() {
        return dAQListCanTx;
    }

    public void setdAQListCanTx(DAQListCan dAQListCanTx) {
        this.dAQListCanTx = dAQListCanTx;
    }

    /**
     * Returns the internal list itself, not a copy, so a caller's changes show up in this object.
     */
    public Collection<EventCanIdGrp> getEventCanIdListTx() {
        return eventCanIdListTx;
    }

    /**
     * Appends without checking for null or duplicates. Entries keep insertion order.
     */
    public void addEventCanIdListTx(EventCanIdGrp eventCanIdGrpTx) {
        this.eventCanIdListTx.add(eventCanIdGrpTx);
    }
}
