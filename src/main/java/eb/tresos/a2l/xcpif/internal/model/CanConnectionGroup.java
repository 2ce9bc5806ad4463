package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Mutable holder for one CAN connection group: its Tx and Rx PDU connections, in insertion order.
 * Both lists are created eagerly and returned as they are, not copied.
 */
public class CanConnectionGroup {

    private Collection<XcpCanTxPduConnectionInfo> xcpCanTxPduConnectionInfo =
        new ArrayList<XcpCanTxPduConnectionInfo>();
    private Collection<XcpCanRxPduConnectionInfo> xcpCanRxPduConnectionInfo =
        new ArrayList<XcpCanRxPduConnectionInfo>();

    public Collection<XcpCanTxPduConnectionInfo> getXcpCanTxPduConnectionInfo() {
        return xcpCanTxPduConnectionInfo;
    }

    public void addXcpCanTxPduConnectionInfo(XcpCanTxPduConnectionInfo txPduConnectionInfo) {
        this.xcpCanTxPduConnectionInfo.add(txPduConnectionInfo);
    }

    public Collection<XcpCanRxPduConnectionInfo> getXcpCanRxPduConnectionInfo() {
        return xcpCanRxPduConnectionInfo;
    }

    public void addXcpCanRxPduConnectionInfo(XcpCanRxPduConnectionInfo rxPduConnectionInfo) {
        this.xcpCanRxPduConnectionInfo.add(rxPduConnectionInfo);
    }
}
