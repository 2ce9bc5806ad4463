/*
 * Checks the text XCPCANDataWriter produces from XcpOnCan trees. The trees come from helpers that
 * either set only the transport type and one Tx/Rx connection pair, or also fill every scalar
 * setting. Two tests compare the whole CAN and CAN FD output against text blocks after stripping
 * trailing blanks. The remaining tests probe single lines with contains or line counts to pin down
 * the separator handling, the null and non-CAN input, the rule for DAQ list IDs, the lines that
 * unset values drop, and the two CAN FD switches.
 */
package eb.tresos.a2lgenerator.generated.writers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eb.tresos.a2l.xcpif.internal.model.CanConnectionGroup;
import eb.tresos.a2l.xcpif.internal.model.DAQListCan;
import eb.tresos.a2l.xcpif.internal.model.EventCanIdGrp;
import eb.tresos.a2l.xcpif.internal.model.XcpCanRxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpCanTxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpOnCan;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class XCPCANDataWriterTest {

    /**
     * Only these two transport types produce a block. Any other type gives just two separators.
     */
    private static final String CAN = "XcpConnectionOverCAN";
    private static final String CAN_FD = "XcpConnectionOverCANFD";

    /**
     * The CAN ID and the kind are left as objects so tests can pass null to check the
     * FIXED-without-ID and no-kind cases.
     */
    private static DAQListCan daqList(int number, String pduVarOrFix, Integer canId) {
        DAQListCan daqList = new DAQListCan();
        daqList.setDaqListNum(number);
        daqList.setPduVarOrFix(pduVarOrFix);
        daqList.setDaqListCanId(canId);
        return daqList;
    }

    /**
     * A null CAN ID is used to check that an event then prints a bare FIXED line.
     */
    private static EventCanIdGrp event(int number, Integer canId) {
        EventCanIdGrp event = new EventCanIdGrp();
        event.setEventNumber(number);
        event.setEventListCanId(canId);
        return event;
    }

    /** A transport with only its type set, and one group with one Tx and one Rx connection. */
    private static XcpOnCan bare(String transportType, DAQListCan txDaqList, DAQListCan rxDaqList,
            EventCanIdGrp txEvent, EventCanIdGrp rxEvent) {
        XcpOnCan data = new XcpOnCan();
        data.setTransportType(transportType);
        XcpCanTxPduConnectionInfo tx = new XcpCanTxPduConnectionInfo();
        tx.setdAQListCanTx(txDaqList);
        tx.addEventCanIdListTx(txEvent);
        XcpCanRxPduConnectionInfo rx = new XcpCanRxPduConnectionInfo();
        rx.setdAQListCanRx(rxDaqList);
        rx.addEventCanIdListRx(rxEvent);
        CanConnectionGroup group = new CanConnectionGroup();
        group.addXcpCanTxPduConnectionInfo(tx);
        group.addXcpCanRxPduConnectionInfo(rx);
        data.addCanConnectionGroupList(group);
        return data;
    }

    /**
     * The IDs show the hex format: 0x300 prints as 0x300, 5 as 0x05 and 10 as 0x0A. So IDs are
     * written in uppercase hex with at least two digits.
     */
    private static XcpOnCan full(String transportType) {
        XcpOnCan data = bare(transportType, daqList(0, "FIXED", 0x300), daqList(1, "FIXED", 5),
            event(2, 0x310), event(3, 10));
        data.setCanIdBroadCast(256);
        data.setCanIdMaster(257);
        data.setCanIdSlave(258);
        data.setCanControllerBaudRate(500000);
        data.setSamplePointCan(75);
        data.setSample_Rate_Can("SINGLE");
        data.setbTLCan(16);
        data.setSjwCan(2);
        data.setXcpSynchEdgeCan("DUAL");
        data.setCanFdMaxDlcRequired(true);
        data.setMaxBusLoad(80);
        data.setXcpCanFdMaxDlc(64);
        data.setCanControllerFdBaudrate(2000000);
        data.setSamplePointCanFD(80);
        data.setbTLCanFD(20);
        data.setSjwCanFD(4);
        // 400 still prints. A later test raises this to 400.5 to show the line disappearing.
        data.setSecondarySamplePoint(400);
        data.setCanControllerTrcvDelayCompensationOffsetSet(true);
        return data;
    }

    private static String generate(XcpOnCan data) {
        // Uses "\n" so the expected text blocks, which use \n, can be compared directly. The
        // separator test builds on this output.
        return XCPCANDataWriter.create("\n").generate(data);
    }

    /** The output with trailing blanks cut from each line, as a text block keeps it. */
    private static String trimmed(String text) {
        // lines() splits on any line terminator, so "a  \r\nb" becomes "a\nb\n". Trailing blanks
        // must go because a text block drops them from its own lines.
        return text.lines().map(String::stripTrailing).collect(Collectors.joining("\n", "", "\n"));
    }

    @Test
    void canTransportWritesXcpOnCanBlock() {
        String result = generate(full(CAN));

        // The closing delimiter sits at column zero, so the text block keeps every leading space
        // and the indentation is compared exactly.
        assertEquals("""
    /begin XCP_ON_CAN
       0x0102                   /* XCP on CAN version */
      CAN_ID_BROADCAST 256  /* Broadcast */
      CAN_ID_MASTER    257     /* CMD/STIM */
      CAN_ID_MASTER_INCREMENTAL
      CAN_ID_SLAVE      258     /* RES/ERR/EV/SERV/DAQ */
      BAUDRATE      500000   /* BAUDRATE [Hz] */
      SAMPLE_POINT      75.0   /* sample point */       /* [% complete bit time] */
      SAMPLE_RATE SINGLE
      BTL_CYCLES      16  /* BTL_CYCLES CAN */      /* [slots per bit time] */
      SJW  2  /* length synchr. segment */
      SYNC_EDGE DUAL
      MAX_DLC_REQUIRED  /* MAX_DLC_REQUIRED */
        /begin DAQ_LIST_CAN_ID
        0 /* for DAQ_List 0 */
        FIXED     0x300 /* for DAQ CAN ID */
        /end DAQ_LIST_CAN_ID
        /begin DAQ_LIST_CAN_ID
        1 /* for DAQ_List 0 */
        FIXED      0x05 /* for DAQ CAN ID */
        /end DAQ_LIST_CAN_ID
       /begin EVENT_CAN_ID_LIST
       2   /* reference to EVENT_NUMBER */
       FIXED    0x310
       /end EVENT_CAN_ID_LIST
       /begin EVENT_CAN_ID_LIST
       3   /* reference to EVENT_NUMBER */
       FIXED   0x0A
       /end EVENT_CAN_ID_LIST
       MAX_BUS_LOAD    80
    /end  XCP_ON_CAN

""", trimmed(result));
    }

    @Test
    void canFdTransportWritesCanFdBlockAfterTheLineBreaks() {
        String result = generate(full(CAN_FD));

        // The CAN FD output starts with four empty lines and adds a CAN_FD block before the
        // closing line. MAX_DLC, the FD baud rate, the FD timing and the two CAN FD switches
        // appear only there.
        assertEquals("""




   /begin XCP_ON_CAN
      0x0102                    /* XCP on CAN version */
      CAN_ID_BROADCAST 256  /*  Broadcast */
      CAN_ID_MASTER    257     /* CMD/STIM */
      CAN_ID_MASTER_INCREMENTAL
      CAN_ID_SLAVE      258     /* RES/ERR/EV/SERV/DAQ */
      BAUDRATE   500000   /* BAUDRATE [Hz] */
      SAMPLE_POINT      75.0   /* sample point */       /* [% complete bit time] */
      SAMPLE_RATE SINGLE
      BTL_CYCLES      16  /* BTL_CYCLES CAN */      /* [slots per bit time] */
      SJW      2  /* length synchr. segment */
      SYNC_EDGE DUAL
      MAX_DLC_REQUIRED  /* MAX_DLC_REQUIRED */
        /begin DAQ_LIST_CAN_ID
        0 /* for DAQ_List 0 */
        FIXED   0x300 /* for DAQ CAN ID */
        /end DAQ_LIST_CAN_ID
        /begin DAQ_LIST_CAN_ID
        1 /* for DAQ_List 0 */
        FIXED   0x05 /* for DAQ CAN ID */
        /end DAQ_LIST_CAN_ID
        /begin EVENT_CAN_ID_LIST
        2   /* reference to EVENT_NUMBER */
        FIXED   0x310
         /end EVENT_CAN_ID_LIST
         /begin EVENT_CAN_ID_LIST
         3   /* reference to EVENT_NUMBER */
         FIXED   0x0A
         /end EVENT_CAN_ID_LIST
       MAX_BUS_LOAD    80
     /begin CAN_FD
       MAX_DLC  64
       CAN_FD_DATA_TRANSFER_BAUDRATE 2000000 /* BAUDRATE [Hz] */
       SAMPLE_POINT      80.0          /* sample point */       /* [% complete bit time] */
       BTL_CYCLES      20  /* BTL_CYCLES CANFD */      /* [slots per bit time] */
       SJW      4  /* length synchr. segment */   /* [BTL_CYCLES] */
       SYNC_EDGE DUAL
       MAX_DLC_REQUIRED      /* master to slave frames */                            /* always to have DLC = MAX_DLC_for CAN-FD */
       SECONDARY_SAMPLE_POINT 400.0
       TRANSCEIVER_DELAY_COMPENSATION  ON
    /end CAN_FD
 /end  XCP_ON_CAN
""", trimmed(result));
    }

    @Test
    void noCanTransportWritesNothingOrOnlyTheLineBreaks() {
        XcpOnCan other = new XcpOnCan();
        other.setTransportType("XcpConnectionOverEthernet");

        // A null model gives the empty string, while a non-CAN transport still yields two
        // separators.
        assertEquals("", generate(null));
        assertEquals("\n\n", generate(other));
    }

    @Test
    void everyLineBreakUsesTheGivenSeparator() {
        XcpOnCan data = full(CAN_FD);
        XcpOnCan other = new XcpOnCan();
        other.setTransportType("XcpConnectionOverEthernet");
        String system = System.lineSeparator();

        // Replacing each \n must reproduce the \r\n output exactly, which shows that every break
        // comes from the separator argument.
        assertEquals(generate(data).replace("\n", "\r\n"),
            XCPCANDataWriter.create("\r\n").generate(data));
        // Both a null separator and the no-argument constructor fall back to
        // System.lineSeparator().
        assertEquals(system + system, XCPCANDataWriter.create(null).generate(other));
        assertEquals(system + system, new XCPCANDataWriter().generate(other));
    }

    @Test
    void daqListCanIdIsWrittenOnlyForAFixedListWithAnId() {
        for (String type : new String[] {CAN, CAN_FD}) {
            String result = generate(bare(type, daqList(0, "VARIABLE", 0x300),
                daqList(1, null, 0x301), event(2, 0x310), event(3, 0x311)));

            // The VARIABLE kind is printed on its own even though an ID of 0x300 is set.
            assertTrue(result.contains("        VARIABLE"), type);
            // With a null kind, nothing follows the list number before the end keyword.
            assertTrue(result.contains("1 /* for DAQ_List 0 */\n        /end DAQ_LIST_CAN_ID"), type);
            assertFalse(result.contains("0x300") || result.contains("0x301"), type);
            assertFalse(result.contains("for DAQ CAN ID"), type);

            // A FIXED list with a null ID and a lowercase "fixed" list with an ID both get no ID
            // line. So the ID line needs a non-null ID and the exact uppercase kind.
            String noId = generate(bare(type, daqList(0, "FIXED", null), daqList(1, "fixed", 0x301),
                event(2, 0x310), event(3, 0x311)));
            assertFalse(noId.contains("for DAQ CAN ID"), type);
        }
    }

    @Test
    void unsetOptionalValuesLeaveTheirLinesOut() {
        for (String type : new String[] {CAN, CAN_FD}) {
            String result = generate(bare(type, daqList(0, "FIXED", 0x300),
                daqList(1, "FIXED", 0x301), event(2, null), event(3, null)));

            // The trailing space in "CAN_ID_MASTER " keeps it from matching
            // CAN_ID_MASTER_INCREMENTAL, which stays. The two spaces in "MAX_DLC  " keep that
            // entry apart from MAX_DLC_REQUIRED.
            for (String line : new String[] {"CAN_ID_BROADCAST", "CAN_ID_MASTER ", "CAN_ID_SLAVE",
                    "BAUDRATE ", "SAMPLE_RATE", "SYNC_EDGE", "MAX_DLC_REQUIRED  /*", "MAX_DLC  ",
                    "CAN_FD_DATA_TRANSFER_BAUDRATE"}) {
                assertFalse(result.contains(line), type + ": " + line);
            }
            assertTrue(result.contains("CAN_ID_MASTER_INCREMENTAL"), type);
            // The DAQ lists carry IDs, so their FIXED lines hold more text. The only two lines
            // that strip to just FIXED are therefore the two events with null IDs.
            assertEquals(2, result.lines().filter(line -> line.strip().equals("FIXED")).count(), type);
        }
    }

    @Test
    void canFdSecondarySamplePointUpTo400AndDelayCompensationOff() {
        XcpOnCan data = full(CAN_FD);
        // Raising 400 to 400.5 removes the SECONDARY_SAMPLE_POINT line.
        data.setSecondarySamplePoint(400.5);
        // False writes OFF. Checking for the missing ON line as well rules out both forms
        // appearing.
        data.setCanControllerTrcvDelayCompensationOffsetSet(false);

        String result = generate(data);

        assertFalse(result.contains("SECONDARY_SAMPLE_POINT"));
        assertTrue(result.contains("TRANSCEIVER_DELAY_COMPENSATION  OFF"));
        assertFalse(result.contains("TRANSCEIVER_DELAY_COMPENSATION  ON"));
    }
}
