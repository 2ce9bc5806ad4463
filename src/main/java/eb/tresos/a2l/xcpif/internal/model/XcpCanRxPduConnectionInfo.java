/*
 * Holds the receive-side settings of one CAN XCP connection as plain mutable state: a lower-layer
 * handle id, several boolean flags, a mapping string, one DAQListCan and a growing collection of
 * EventCanIdGrp entries. No method checks or derives anything. Each setter overwrites its field,
 * and the event group collection only grows through addEventCanIdListRx. Fields can be set in any
 * order.
 */
package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

public class XcpCanRxPduConnectionInfo {

    // XcpBusInterfaceCANRxConnectionXcpCanRxLowerLayerHandleId
    private int xcpRxLowerLayerHandleId;
    /*
     * XcpBusInterfaceCANRxConnectionXcpCmdCtoType
     * XcpBusInterfaceCANRxConnectionXcpStimCtoType
     * XcpRxIndSWPDUHandleXcpUseStaticSWPDUHandleAsGenericHandle
     * if false, swcfg dependent
     * if true, xcpIfCanRxNPdus_a
     */
    private boolean xcpPduSupportForCmdCtoType;
    private boolean xcpPduSupportForStimDtoType;

    // XcpBusInterfaceCANRxTo_Rx_Indication
    // if true, xcpIfCanRxNPdus_a
    private boolean xcpPduSupportRxFromRxIndication;

    /**
     * Booleans start false and the String and DAQListCan references start null until their setters
     * run.
     */
    private boolean xcpDefaultStateDynamicRxPDU;
    private String xcpMapRxPdu2Connection;
    private boolean xcpSupportForGetDaqId;
    private DAQListCan dAQListCanRx;

    /**
     * Returns the list object itself, not a copy, so a caller that changes it changes this
     * object's state.
     */
    public Collection<EventCanIdGrp> getEventCanIdListRx() {
        return eventCanIdListRx;
    }

    /**
     * Appends with no null or duplicate check, so adding the same group twice stores it twice, and
     * entries keep the order of the calls.
     */
    public void addEventCanIdListRx(EventCanIdGrp eventCanIdGrpRx) {
        this.eventCanIdListRx.add(eventCanIdGrpRx);
    }

    /**
     * Created at construction, so the getter never returns null and adding works before any setter
     * is called, even though the declaration comes after the methods.
     */
    private Collection<EventCanIdGrp> eventCanIdListRx = new ArrayList<EventCanIdGrp>();

    /**
     * Starts at 0, so an unset id looks the same as a real handle id of 0.
     */
    public int getXcpRxLowerLayerHandleId() {
        return xcpRxLowerLayerHandleId;
    }

    public void setXcpRxLowerLayerHandleId(int xcpRxLowerLayerHandleId) {
        this.xcpRxLowerLayerHandleId = xcpRxLowerLayerHandleId;
    }

    public boolean isXcpPduSupportForCmdCtoType() {
        return xcpPduSupportForCmdCtoType;
    }

    public void setXcpPduSupportForCmdCtoType(boolean xcpPduSupportForCmdCtoType) {
        this.xcpPduSupportForCmdCtoType = xcpPduSupportForCmdCtoType;
    }

    public boolean isXcpPduSupportForStimDtoType() {
        return xcpPduSupportForStimDtoType;
    }

    public void setXcpPduSupportForStimDtoType(boolean xcpPduSupportForStimDtoType) {
        this.xcpPduSupportForStimDtoType = xcpPduSupportForStimDtoType;
    }

    public boolean isXcpPduSupportRxFromRxIndication() {
        return xcpPduSupportRxFromRxIndication;
    }

    public void setXcpPduSupportRxFromRxIndication(boolean xcpPduSupportRxFromRxIndication) {
        this.xcpPduSupportRxFromRxIndication = xcpPduSupportRxFromRxIndication;
    }

    public boolean isXcpDefaultStateDynamicRxPDU() {
        return xcpDefaultStateDynamicRxPDU;
    }

    public void setXcpDefaultStateDynamicRxPDU(boolean xcpDefaultStateDynamicRxPDU) {
        this.xcpDefaultStateDynamicRxPDU = xcpDefaultStateDynamicRxPDU;
    }

    public String getXcpMapRxPdu2Connection() {
        return xcpMapRxPdu2Connection;
    }

    public void setXcpMapRxPdu2Connection(String xcpMapRxPdu2Connection) {
        this.xcpMapRxPdu2Connection = xcpMapRxPdu2Connection;
    }

    public DAQListCan getdAQListCanRx() {
        return dAQListCanRx;
    }

    public void setdAQListCanRx(DAQListCan dAQListCanRx) {
        this.dAQListCanRx = dAQListCanRx;
    }

    public void setXcpSupportForGetDaqId(boolean xcpSupportForGetDaqId) {
        this.xcpSupportForGetDaqId = xcpSupportForGetDaqId;
    }

    public boolean isXcpSupportForGetDaqId() {
        return xcpSupportForGetDaqId;
    }
}
