/*
 * Fills one XcpOnCan transport by hand, links one Tx and one Rx connection to it through a single
 * connection group, and prints the text XCPCANDataWriter generates from that tree. The model
 * classes only store what they are given, and the writer reads the tree when generate runs, so
 * every set and add call has to happen first.
 */
import eb.tresos.a2l.xcpif.internal.model.CanConnectionGroup;
import eb.tresos.a2l.xcpif.internal.model.DAQListCan;
import eb.tresos.a2l.xcpif.internal.model.EventCanIdGrp;
import eb.tresos.a2l.xcpif.internal.model.XcpCanRxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpCanTxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpOnCan;
import eb.tresos.a2lgenerator.generated.writers.XCPCANDataWriter;

/**
 * Plays the part of the generator that calls the writer: builds one CAN transport with one
 * connection group, one Tx and one Rx PDU connection, and prints the XCP_ON_CAN block.
 */
public class XcpOnCanExample {

    public static void main(String[] args) {
        XcpOnCan data = new XcpOnCan();
        // Per the tests, this type selects the plain CAN block, "XcpConnectionOverCANFD" selects
        // the CAN FD variant, and any other type yields only two line breaks.
        data.setTransportType("XcpConnectionOverCAN");
        data.setCanIdBroadCast(256);
        data.setCanIdMaster(257);
        data.setCanIdSlave(258);
        data.setCanControllerBaudRate(500000);
        data.setSamplePointCan(75);
        // The sample rate and sync edge strings are printed unchanged after SAMPLE_RATE and
        // SYNC_EDGE.
        data.setSample_Rate_Can("SINGLE");
        data.setbTLCan(16);
        data.setSjwCan(2);
        data.setXcpSynchEdgeCan("SINGLE");
        data.setMaxBusLoad(80);

        DAQListCan txDaqList = new DAQListCan();
        txDaqList.setDaqListNum(0);
        txDaqList.setPduVarOrFix("FIXED");
        // A FIXED list with a CAN ID gets a "for DAQ CAN ID" line. The ID is written in hex, so
        // 0x300 (768) prints as 0x300.
        txDaqList.setDaqListCanId(0x300);
        XcpCanTxPduConnectionInfo tx = new XcpCanTxPduConnectionInfo();
        tx.setdAQListCanTx(txDaqList);
        EventCanIdGrp txEvent = new EventCanIdGrp();
        txEvent.setEventNumber(0);
        txEvent.setEventListCanId(0x300);
        tx.addEventCanIdListTx(txEvent);

        DAQListCan rxDaqList = new DAQListCan();
        rxDaqList.setDaqListNum(1);
        // No CAN ID is set here, and the tests show that a VARIABLE list gets no ID line even when
        // one is set.
        rxDaqList.setPduVarOrFix("VARIABLE");
        XcpCanRxPduConnectionInfo rx = new XcpCanRxPduConnectionInfo();
        rx.setdAQListCanRx(rxDaqList);
        EventCanIdGrp rxEvent = new EventCanIdGrp();
        rxEvent.setEventNumber(1);
        rxEvent.setEventListCanId(0x301);
        rx.addEventCanIdListRx(rxEvent);

        CanConnectionGroup group = new CanConnectionGroup();
        group.addXcpCanTxPduConnectionInfo(tx);
        group.addXcpCanRxPduConnectionInfo(rx);
        data.addCanConnectionGroupList(group);

        // The separator is passed in explicitly. Per the tests, a null separator or the
        // no-argument constructor falls back to the system separator anyway.
        System.out.print(XCPCANDataWriter.create(System.lineSeparator()).generate(data));
    }
}
