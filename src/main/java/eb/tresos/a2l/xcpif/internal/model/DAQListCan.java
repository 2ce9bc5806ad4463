package eb.tresos.a2l.xcpif.internal.model;

/**
 * Mutable holder for the DAQ list of one CAN PDU connection. The PDU kind is "FIXED" or
 * "VARIABLE"; it and the CAN ID stay null until set.
 */
public class DAQListCan {

    private int daqListNum;
    private String pduVarOrFix;
    private Integer daqListCanId;

    public int getDaqListNum() {
        return daqListNum;
    }

    public void setDaqListNum(int daqListNum) {
        this.daqListNum = daqListNum;
    }

    public String getPduVarOrFix() {
        return pduVarOrFix;
    }

    public void setPduVarOrFix(String pduVarOrFix) {
        this.pduVarOrFix = pduVarOrFix;
    }

    public Integer getDaqListCanId() {
        return daqListCanId;
    }

    public void setDaqListCanId(Integer daqListCanId) {
        this.daqListCanId = daqListCanId;
    }
}
