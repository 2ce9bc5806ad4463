/*
 * Holds every value the CAN writer reads for one XCP transport: the CAN IDs and classic CAN bit
 * timing, the CAN FD timing, and the connection groups whose DAQ lists and events carry further
 * CAN IDs. The transport type inherited from XCPTransportData decides, per the tests, whether a
 * CAN block, a CAN FD block or only line breaks are written. Callers fill the object through
 * setters and add calls and then pass it whole to the writer. Nothing here validates, converts or
 * range-checks a value.
 */
package eb.tresos.a2l.xcpif.internal.model;

import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Mutable holder for an XCP on CAN or CAN FD transport. The object-typed values (IDs, baud rates,
 * sample rate, sync edge, max DLC) stay null until set; the others keep their Java default.
 */
public class XcpOnCan extends XCPTransportData {

    /**
     * Per the tests, a null value here leaves out the CAN_ID_BROADCAST line. The same holds for
     * the master ID, the slave ID and the baud rate below.
     */
    private Integer canIdBroadCast;
    private Integer canIdMaster;
    private Integer canIdSlave;
    private Integer canControllerBaudRate;
    /**
     * A primitive, so it reads 0.0 when never set. It is printed with one decimal, so 75 appears
     * as "SAMPLE_POINT 75.0".
     */
    private double samplePointCan;
    /**
     * A null value leaves out the SAMPLE_RATE line. Any other string is copied after the keyword
     * as given.
     */
    private String sample_Rate_Can;
    /**
     * Written after BTL_CYCLES. It defaults to 0 because there is no null state.
     */
    private int bTLCan;
    private int sjwCan;
    /**
     * A null value leaves out the SYNC_EDGE line. In the CAN FD output the same value is written
     * again inside the CAN_FD block.
     */
    private String xcpSynchEdgeCan;
    /**
     * When true, a MAX_DLC_REQUIRED line appears in the CAN part. For CAN FD a second
     * MAX_DLC_REQUIRED line also appears inside the CAN_FD block.
     */
    private boolean canFdMaxDlcRequired;
    /**
     * Written after MAX_BUS_LOAD, for example 80 gives "MAX_BUS_LOAD    80".
     */
    private int maxBusLoad;
    /**
     * Read only for CAN FD, where 64 gives "MAX_DLC  64" in the CAN_FD block. A null value leaves
     * that line out.
     */
    private Integer xcpCanFdMaxDlc;
    /**
     * Written after CAN_FD_DATA_TRANSFER_BAUDRATE, and only in the CAN FD block. A null value
     * drops the line.
     */
    private Integer canControllerFdBaudrate;
    /**
     * The CAN FD counterpart of samplePointCan, printed with one decimal inside the CAN_FD block,
     * so 80 becomes 80.0.
     */
    private double samplePointCanFD;
    private int bTLCanFD;
    private int sjwCanFD;
    /**
     * In the tests, 400 prints as "SECONDARY_SAMPLE_POINT 400.0", while 400.5 leaves the line out
     * altogether.
     */
    private double secondarySamplePoint;
    /**
     * Selects "TRANSCEIVER_DELAY_COMPENSATION  ON" when true and "OFF" when false, inside the
     * CAN_FD block.
     */
    private boolean canControllerTrcvDelayCompensationOffsetSet;

    /**
     * Created eagerly, so the list is empty rather than null before the first add.
     */
    private Collection<CanConnectionGroup> canConnectionGroupList = new ArrayList<CanConnectionGroup>();

    /**
     * Returns the internal list itself, not a copy, so a caller's changes show up in this object.
     */
    public Collection<CanConnectionGroup> getCanConnectionGroupList() {
        return canConnectionGroupList;
    }

    /**
     * Appends without checking for null or duplicates. Entries keep insertion order.
     */
    public void addCanConnectionGroupList(CanConnectionGroup canConnectionGroup) {
        this.canConnectionGroupList.add(canConnectionGroup);
    }

    public Integer getCanIdBroadCast() {
        return canIdBroadCast;
    }

    public void setCanIdBroadCast(Integer canIdBroadCast) {
        this.canIdBroadCast = canIdBroadCast;
    }

    public Integer getCanIdMaster() {
        return canIdMaster;
    }

    public void setCanIdMaster(Integer canIdMaster) {
        this.canIdMaster = canIdMaster;
    }

    public Integer getCanIdSlave() {
        return canIdSlave;
    }

    public void setCanIdSlave(Integer canIdSlave) {
        this.canIdSlave = canIdSlave;
    }

    public Integer getCanControllerBaudRate() {
        return canControllerBaudRate;
    }

    public void setCanControllerBaudRate(Integer canControllerBaudRate) {
        this.canControllerBaudRate = canControllerBaudRate;
    }

    public double getSamplePointCan() {
        return samplePointCan;
    }

    public void setSamplePointCan(double samplePointCan) {
        this.samplePointCan = samplePointCan;
    }

    public String getSample_Rate_Can() {
        return sample_Rate_Can;
    }

    public void setSample_Rate_Can(String sample_Rate_Can) {
        this.sample_Rate_Can = sample_Rate_Can;
    }

    public int getbTLCan() {
        return bTLCan;
    }

    public void setbTLCan(int bTLCan) {
        this.bTLCan = bTLCan;
    }

    public int getSjwCan() {
        return sjwCan;
    }

    public void setSjwCan(int sjwCan) {
        this.sjwCan = sjwCan;
    }

    public String getXcpSynchEdgeCan() {
        return xcpSynchEdgeCan;
    }

    public void setXcpSynchEdgeCan(String xcpSynchEdgeCan) {
        this.xcpSynchEdgeCan = xcpSynchEdgeCan;
    }

    public boolean isCanFdMaxDlcRequired() {
        return canFdMaxDlcRequired;
    }

    public void setCanFdMaxDlcRequired(boolean canFdMaxDlcRequired) {
        this.canFdMaxDlcRequired = canFdMaxDlcRequired;
    }

    public int getMaxBusLoad() {
        return maxBusLoad;
    }

    public void setMaxBusLoad(int maxBusLoad) {
        this.maxBusLoad = maxBusLoad;
    }

    public Integer getXcpCanFdMaxDlc() {
        return xcpCanFdMaxDlc;
    }

    public void setXcpCanFdMaxDlc(Integer xcpCanFdMaxDlc) {
        this.xcpCanFdMaxDlc = xcpCanFdMaxDlc;
    }

    public Integer getCanControllerFdBaudrate() {
        return canControllerFdBaudrate;
    }

    public void setCanControllerFdBaudrate(Integer canControllerFdBaudrate) {
        this.canControllerFdBaudrate = canControllerFdBaudrate;
    }

    public double getSamplePointCanFD() {
        return samplePointCanFD;
    }

    public void setSamplePointCanFD(double samplePointCanFD) {
        this.samplePointCanFD = samplePointCanFD;
    }

    public int getbTLCanFD() {
        return bTLCanFD;
    }

    public void setbTLCanFD(int bTLCanFD) {
        this.bTLCanFD = bTLCanFD;
    }

    public int getSjwCanFD() {
        return sjwCanFD;
    }

    public void setSjwCanFD(int sjwCanFD) {
        this.sjwCanFD = sjwCanFD;
    }

    public double getSecondarySamplePoint() {
        return secondarySamplePoint;
    }

    public void setSecondarySamplePoint(double secondarySamplePoint) {
        this.secondarySamplePoint = secondarySamplePoint;
    }

    public boolean isCanControllerTrcvDelayCompensationOffsetSet() {
        return canControllerTrcvDelayCompensationOffsetSet;
    }

    public void setCanControllerTrcvDelayCompensationOffsetSet(boolean canControllerTrcvDelayCompensationOffsetSet) {
        this.canControllerTrcvDelayCompensationOffsetSet = canControllerTrcvDelayCompensationOffsetSet;
    }
}
