/*
 * Renders the XCP-on-CAN transport section of an A2L description as text from an XcpOnCan model
 * object. The create factory fixes the line separator before construction, and each instance
 * builds that separator into its template strings once. generate then joins templates and model
 * values into one StringBuffer. The transport type picks either a classic CAN block (templates up
 * to TEXT_55) or a CAN FD block (TEXT_57 onward), which repeats the classic fields and adds a
 * nested CAN_FD section. Within either block, each connection group emits its transmit DAQ lists,
 * then its receive DAQ lists, then its transmit and receive event CAN ID lists.
 */
package eb.tresos.a2lgenerator.generated.writers;

import eb.tresos.a2l.xcpif.internal.model.CanConnectionGroup;
import eb.tresos.a2l.xcpif.internal.model.EventCanIdGrp;
import eb.tresos.a2l.xcpif.internal.model.XcpCanRxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpCanTxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpOnCan;
import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;

/**
 * Apart from the shared static nl, an instance holds only final template strings and generate
 * builds a fresh buffer per call, so one instance can render any number of arguments.
 */
public class XCPCANDataWriter
{
  /**
   * Carries the separator chosen in create into the field initializers of the instance being
   * built; it is non-null only during that construction, so a plain new XCPCANDataWriter() falls
   * back to the system separator.
   */
  static protected String nl;
  /**
   * Sets nl, constructs, then clears nl; synchronized keeps two concurrent calls from swapping
   * separators mid-construction. For example, create("\n") gives templates with single line-feed
   * breaks on any host, and create(null) behaves like the system line.separator property.
   */
  public static synchronized XCPCANDataWriter create(String lineSeparator)
  {
    // Has to happen before new, because NL is computed from this static value while the instance's
    // fields are initialised.
    nl = lineSeparator;
    XCPCANDataWriter result = new XCPCANDataWriter();
    // Cleared so a later direct construction does not silently reuse this separator.
    nl = null;
    return result;
  }

  /**
   * Resolved once per instance, and every template below is built from it; it must stay declared
   * above them, because instance initializers run in textual order and may not read a later field.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Opens the classic CAN block with the fixed version literal 0x0102; the templates from here to
   * TEXT_55 serve only that path.
   */
  protected final String TEXT_1 = "    /begin XCP_ON_CAN" + NL + "       0x0102                   /* XCP on CAN version */";
  protected final String TEXT_2 = NL + "      CAN_ID_BROADCAST ";
  protected final String TEXT_3 = "  /* Broadcast */     ";
  protected final String TEXT_4 = NL + "      CAN_ID_MASTER    ";
  protected final String TEXT_5 = "     /* CMD/STIM */     ";
  protected final String TEXT_6 = NL + "      CAN_ID_MASTER_INCREMENTAL";
  protected final String TEXT_7 = NL + "      CAN_ID_SLAVE      ";
  protected final String TEXT_8 = "     /* RES/ERR/EV/SERV/DAQ */    ";
  protected final String TEXT_9 = NL + "      BAUDRATE      ";
  protected final String TEXT_10 = "   /* BAUDRATE [Hz] */    ";
  protected final String TEXT_11 = NL + "      SAMPLE_POINT      ";
  protected final String TEXT_12 = "   /* sample point */       /* [% complete bit time] */      ";
  protected final String TEXT_13 = NL + "      SAMPLE_RATE ";
  protected final String TEXT_14 = " ";
  protected final String TEXT_15 = NL + "      BTL_CYCLES      ";
  protected final String TEXT_16 = "  /* BTL_CYCLES CAN */      /* [slots per bit time] */   ";
  protected final String TEXT_17 = NL + "      SJW  ";
  protected final String TEXT_18 = "  /* length synchr. segment */   ";
  protected final String TEXT_19 = NL + "      SYNC_EDGE ";
  protected final String TEXT_20 = " ";
  /**
   * Used only when isCanFdMaxDlcRequired is true, and it carries no value after the keyword.
   */
  protected final String TEXT_21 = NL + "      MAX_DLC_REQUIRED  /* MAX_DLC_REQUIRED */ ";
  /**
   * TEXT_22 to TEXT_29 frame one transmit DAQ_LIST_CAN_ID block: the DAQ list number goes between
   * TEXT_23 and TEXT_24, then the optional PDU type and the optional hex CAN ID, then the closing
   * keyword.
   */
  protected final String TEXT_22 = NL + "        /begin DAQ_LIST_CAN_ID";
  protected final String TEXT_23 = NL + "        ";
  protected final String TEXT_24 = " /* for DAQ_List 0 */";
  protected final String TEXT_25 = NL + "        ";
  protected final String TEXT_26 = "    ";
  protected final String TEXT_27 = " ";
  protected final String TEXT_28 = " /* for DAQ CAN ID */  ";
  protected final String TEXT_29 = NL + "        /end DAQ_LIST_CAN_ID";
  /**
   * TEXT_30 to TEXT_37 are the receive-side twin of the block above, with slightly different
   * padding.
   */
  protected final String TEXT_30 = NL + "        /begin DAQ_LIST_CAN_ID";
  protected final String TEXT_31 = NL + "        ";
  protected final String TEXT_32 = " /* for DAQ_List 0 */";
  protected final String TEXT_33 = NL + "        ";
  protected final String TEXT_34 = "     ";
  protected final String TEXT_35 = " ";
  protected final String TEXT_36 = " /* for DAQ CAN ID */ ";
  protected final String TEXT_37 = NL + "        /end DAQ_LIST_CAN_ID";
  protected final String TEXT_38 = NL + "       /begin EVENT_CAN_ID_LIST";
  protected final String TEXT_39 = NL + "       ";
  /**
   * The literal FIXED label is part of the template, so every event entry prints it; a hex CAN ID
   * follows only when the event has one.
   */
  protected final String TEXT_40 = "   /* reference to EVENT_NUMBER */" + NL + "       FIXED  ";
  protected final String TEXT_41 = "  ";
  protected final String TEXT_42 = " ";
  protected final String TEXT_43 = NL + "       /end EVENT_CAN_ID_LIST     ";
  protected final String TEXT_44 = "      ";
  protected final String TEXT_45 = NL + "       /begin EVENT_CAN_ID_LIST";
  protected final String TEXT_46 = NL + "       ";
  protected final String TEXT_47 = "   /* reference to EVENT_NUMBER */" + NL + "       FIXED  ";
  protected final String TEXT_48 = " ";
  protected final String TEXT_49 = " ";
  protected final String TEXT_50 = NL + "       /end EVENT_CAN_ID_LIST";
  protected final String TEXT_51 = " ";
  protected final String TEXT_52 = "   ";
  protected final String TEXT_53 = NL + "       MAX_BUS_LOAD    ";
  protected final String TEXT_54 = " ";
  protected final String TEXT_55 = NL + "    /end  XCP_ON_CAN";
  /**
   * Appended after the classic branch whenever the argument is non-null, whatever its transport
   * type, so an unmatched type still yields these two separators.
   */
  protected final String TEXT_56 = NL + NL;
  /**
   * The CAN FD block brings its own two leading separators, so together with TEXT_56 it is
   * preceded by four line separators.
   */
  protected final String TEXT_57 = NL + NL + "   /begin XCP_ON_CAN" + NL + "      0x0102                    /* XCP on CAN version */";
  protected final String TEXT_58 = NL + "      CAN_ID_BROADCAST ";
  protected final String TEXT_59 = "  /*  Broadcast */";
  protected final String TEXT_60 = NL + "      CAN_ID_MASTER    ";
  protected final String TEXT_61 = "     /* CMD/STIM */ ";
  protected final String TEXT_62 = NL + "      CAN_ID_MASTER_INCREMENTAL";
  protected final String TEXT_63 = NL + "      CAN_ID_SLAVE      ";
  protected final String TEXT_64 = "     /* RES/ERR/EV/SERV/DAQ */  ";
  protected final String TEXT_65 = NL + "      BAUDRATE   ";
  protected final String TEXT_66 = "   /* BAUDRATE [Hz] */      ";
  protected final String TEXT_67 = NL + "      SAMPLE_POINT      ";
  protected final String TEXT_68 = "   /* sample point */       /* [% complete bit time] */      ";
  protected final String TEXT_69 = NL + "      SAMPLE_RATE ";
  protected final String TEXT_70 = " ";
  protected final String TEXT_71 = NL + "      BTL_CYCLES      ";
  protected final String TEXT_72 = "  /* BTL_CYCLES CAN */      /* [slots per bit time] */      ";
  protected final String TEXT_73 = NL + "      SJW      ";
  protected final String TEXT_74 = "  /* length synchr. segment */   ";
  protected final String TEXT_75 = NL + "      SYNC_EDGE ";
  protected final String TEXT_76 = NL + "      MAX_DLC_REQUIRED  /* MAX_DLC_REQUIRED */ ";
  protected final String TEXT_77 = NL + "        /begin DAQ_LIST_CAN_ID";
  protected final String TEXT_78 = NL + "        ";
  protected final String TEXT_79 = " /* for DAQ_List 0 */";
  protected final String TEXT_80 = NL + "        ";
  protected final String TEXT_81 = " ";
  protected final String TEXT_82 = "  ";
  protected final String TEXT_83 = " /* for DAQ CAN ID */  ";
  protected final String TEXT_84 = NL + "        /end DAQ_LIST_CAN_ID     ";
  protected final String TEXT_85 = NL + "        /begin DAQ_LIST_CAN_ID";
  protected final String TEXT_86 = NL + "        ";
  protected final String TEXT_87 = " /* for DAQ_List 0 */";
  protected final String TEXT_88 = NL + "        ";
  protected final String TEXT_89 = " ";
  protected final String TEXT_90 = "  ";
  protected final String TEXT_91 = " /* for DAQ CAN ID */ ";
  protected final String TEXT_92 = NL + "        /end DAQ_LIST_CAN_ID            ";
  protected final String TEXT_93 = NL + "        /begin EVENT_CAN_ID_LIST";
  protected final String TEXT_94 = NL + "        ";
  protected final String TEXT_95 = "   /* reference to EVENT_NUMBER */" + NL + "        FIXED  ";
  protected final String TEXT_96 = " ";
  protected final String TEXT_97 = " ";
  protected final String TEXT_98 = NL + "         /end EVENT_CAN_ID_LIST           ";
  protected final String TEXT_99 = "        ";
  protected final String TEXT_100 = NL + "         /begin EVENT_CAN_ID_LIST";
  protected final String TEXT_101 = NL + "         ";
  protected final String TEXT_102 = "   /* reference to EVENT_NUMBER */" + NL + "         FIXED  ";
  protected final String TEXT_103 = " ";
  protected final String TEXT_104 = " ";
  protected final String TEXT_105 = NL + "         /end EVENT_CAN_ID_LIST";
  protected final String TEXT_106 = "     ";
  protected final String TEXT_107 = "     ";
  protected final String TEXT_108 = NL + "       MAX_BUS_LOAD    ";
  protected final String TEXT_109 = " ";
  /**
   * Opens the nested CAN_FD section, which stays open until TEXT_126 closes both CAN_FD and the
   * enclosing XCP_ON_CAN.
   */
  protected final String TEXT_110 = NL + "     /begin CAN_FD";
  protected final String TEXT_111 = NL + "       MAX_DLC  ";
  protected final String TEXT_112 = NL + "       CAN_FD_DATA_TRANSFER_BAUDRATE ";
  protected final String TEXT_113 = " /* BAUDRATE [Hz] */";
  protected final String TEXT_114 = NL + "       SAMPLE_POINT      ";
  protected final String TEXT_115 = "          /* sample point */       /* [% complete bit time] */";
  protected final String TEXT_116 = NL + "       BTL_CYCLES      ";
  protected final String TEXT_117 = "  /* BTL_CYCLES CANFD */      /* [slots per bit time] */      ";
  protected final String TEXT_118 = NL + "       SJW      ";
  protected final String TEXT_119 = "  /* length synchr. segment */   /* [BTL_CYCLES] */       ";
  protected final String TEXT_120 = NL + "       SYNC_EDGE ";
  /**
   * Written unconditionally inside CAN_FD, separate from the conditional TEXT_76 in the outer CAN
   * FD block.
   */
  protected final String TEXT_121 = NL + "       MAX_DLC_REQUIRED      /* master to slave frames */                            /* always to have DLC = MAX_DLC_for CAN-FD */";
  protected final String TEXT_122 = NL + "       SECONDARY_SAMPLE_POINT ";
  protected final String TEXT_123 = "   ";
  /**
   * TEXT_124 and TEXT_125 are alternatives: exactly one is written per CAN FD block, depending on
   * the delay-compensation flag.
   */
  protected final String TEXT_124 = NL + "       TRANSCEIVER_DELAY_COMPENSATION  ON";
  protected final String TEXT_125 = NL + "       TRANSCEIVER_DELAY_COMPENSATION  OFF ";
  protected final String TEXT_126 = NL + "    /end CAN_FD" + NL + " /end  XCP_ON_CAN ";

  /**
   * Returns an empty string for a null argument, and just two line separators when the transport
   * type matches neither CAN string. A non-null argument must be an XcpOnCan with a non-null
   * transport type, or the cast or the equals call throws. Values are appended in their string
   * form, untrimmed and unescaped, in the fixed order below.
   */
  public String generate(Object argument)
  {
    // Local to the call, so no text carries over between generate invocations.
    final StringBuffer stringBuffer = new StringBuffer();
    XCPTransportData argData = (XCPTransportData) (argument);  
      
    /* Only when CAN TL present print CAN section*/
    if(argData != null)
    {
      // The same object seen through its CAN-specific type; every CAN field read below comes
      // through this reference.
      XcpOnCan canData = (XcpOnCan)argument;
      final String tlType_CAN = "XcpConnectionOverCAN";
      // Exact, case-sensitive match on the literal above; a CAN FD connection fails it and is
      // rendered by the second branch instead.
      if((argData.getTransportType()).equals(tlType_CAN))
      {
        /* print XCP on CAN stuff*/
        stringBuffer.append(TEXT_1);
        
        /* CanBroadcastId */
        if(canData.getCanIdBroadCast() != null) 
        {
          stringBuffer.append(TEXT_2);
          // Appended as the object's own string form, not hex-formatted like the DAQ and event IDs
          // further down; the master and slave IDs are handled the same way.
          stringBuffer.append(canData.getCanIdBroadCast() );
          stringBuffer.append(TEXT_3);
        }
        
        /* CanIdMaster */
        if(canData.getCanIdMaster()!= null)
        { 
          stringBuffer.append(TEXT_4);
          stringBuffer.append(canData.getCanIdMaster());
          stringBuffer.append(TEXT_5);
        }
        /* Incremental Master */
        stringBuffer.append(TEXT_6);
        /* CanIdSlave */
        if(canData.getCanIdSlave() != null)
        { 
          stringBuffer.append(TEXT_7);
          stringBuffer.append(canData.getCanIdSlave());
          stringBuffer.append(TEXT_8);
        }
        /* Baudrate */
        if(canData.getCanControllerBaudRate() != null)
        { 
          stringBuffer.append(TEXT_9);
          stringBuffer.append(canData.getCanControllerBaudRate());
          stringBuffer.append(TEXT_10);
        }
        /* Sample Point */
        if(!((Double.valueOf(canData.getSamplePointCan())).equals(null)) )
        { 
          stringBuffer.append(TEXT_11);
          stringBuffer.append(canData.getSamplePointCan());
          stringBuffer.append(TEXT_12);
        }        
        /* Sample Rate */
        if(canData.getSample_Rate_Can() != null)
        { 
          stringBuffer.append(TEXT_13);
          stringBuffer.append(canData.getSample_Rate_Can());
          stringBuffer.append(TEXT_14);
        }
        /* BTL  */
        if((Integer.valueOf(canData.getbTLCan())) != null)
        { 
          stringBuffer.append(TEXT_15);
          stringBuffer.append(canData.getbTLCan());
          stringBuffer.append(TEXT_16);
        }
        /* SJW */
        if((Integer.valueOf(canData.getSjwCan())) != null)
        { 
          stringBuffer.append(TEXT_17);
          stringBuffer.append(canData.getSjwCan());
          stringBuffer.append(TEXT_18);
        }
        /* Synch Edge */
        if(canData.getXcpSynchEdgeCan() != null)
        { 
          stringBuffer.append(TEXT_19);
          stringBuffer.append(canData.getXcpSynchEdgeCan());
          stringBuffer.append(TEXT_20);
        }
        
        // Only the flag matters here, so nothing follows the keyword.
        if (canData.isCanFdMaxDlcRequired()) {
          stringBuffer.append(TEXT_21);
        }
        
        // Each group's infos are walked four times, in this order: TX DAQ lists, RX DAQ lists, TX
        // event lists, RX event lists. All DAQ blocks of a group therefore come before any of its
        // event lists.
        for (CanConnectionGroup conn : canData.getCanConnectionGroupList()) {
          // Each transmit info yields one DAQ_LIST_CAN_ID block, and its getdAQListCanTx() result
          // must be non-null because it is dereferenced at once.
          for (XcpCanTxPduConnectionInfo tx : conn.getXcpCanTxPduConnectionInfo())
          {
              stringBuffer.append(TEXT_22);
              stringBuffer.append(TEXT_23);
              stringBuffer.append(tx.getdAQListCanTx().getDaqListNum());
              stringBuffer.append(TEXT_24);
              
              // The PDU type is printed whenever set, whatever its value; the ID check below then
              // looks at that same value again.
              if(tx.getdAQListCanTx().getPduVarOrFix() != null)
              { 
                stringBuffer.append(TEXT_25);
                stringBuffer.append(tx.getdAQListCanTx().getPduVarOrFix());
                stringBuffer.append(TEXT_26);
                
              }
              // Comparing from the literal side avoids a null dereference and is case-sensitive:
              // with a type of "fixed" or "DYNAMIC" no ID line is written, even when an ID exists.
              if (tx.getdAQListCanTx().getDaqListCanId() != null && 
                      "FIXED".equals(tx.getdAQListCanTx().getPduVarOrFix())) {
                  stringBuffer.append(TEXT_27);
                  // Hex with at least two digits: an ID of 26 prints as 0x1A, 5 as 0x05, and 300
                  // keeps all its digits as 0x12C.
                  stringBuffer.append(String.format("0x%02X", tx.getdAQListCanTx().getDaqListCanId()));
                  stringBuffer.append(TEXT_28);
              }
              // The closing keyword is written even when neither optional line was, leaving a
              // block with only the list number.
              stringBuffer.append(TEXT_29);
          }
          // Same structure as the transmit loop, read from getdAQListCanRx(), which must also be
          // non-null.
          for (XcpCanRxPduConnectionInfo rx : conn.getXcpCanRxPduConnectionInfo())
          {
            stringBuffer.append(TEXT_30);
            stringBuffer.append(TEXT_31);
            stringBuffer.append(rx.getdAQListCanRx().getDaqListNum());
            stringBuffer.append(TEXT_32);
            if(rx.getdAQListCanRx().getPduVarOrFix() != null)
            { 
              stringBuffer.append(TEXT_33);
              stringBuffer.append(rx.getdAQListCanRx().getPduVarOrFix());
              stringBuffer.append(TEXT_34);
              
            }
            if (rx.getdAQListCanRx().getDaqListCanId() != null && 
                    "FIXED".equals(rx.getdAQListCanRx().getPduVarOrFix())) {
                stringBuffer.append(TEXT_35);
                // Same hex rule as the transmit side: 26 prints as 0x1A.
                stringBuffer.append(String.format("0x%02X", rx.getdAQListCanRx().getDaqListCanId()));
                stringBuffer.append(TEXT_36);
            }
            stringBuffer.append(TEXT_37);
          }
          // A second pass over the same transmit infos, this time for event lists; an info with no
          // events contributes only the TEXT_44 padding.
          for (XcpCanTxPduConnectionInfo tx : conn.getXcpCanTxPduConnectionInfo())
          {
            for(EventCanIdGrp evtCAN : tx.getEventCanIdListTx()){
              stringBuffer.append(TEXT_38);
              stringBuffer.append(TEXT_39);
              stringBuffer.append(evtCAN.getEventNumber());
              stringBuffer.append(TEXT_40);
              if(evtCAN.getEventListCanId() != null)
              { 
                stringBuffer.append(TEXT_41);
                // An event CAN ID of 10 prints as 0x0A; without an ID the entry still reads FIXED
                // followed by the closing keyword.
                stringBuffer.append(String.format("0x%02X", evtCAN.getEventListCanId()));
                stringBuffer.append(TEXT_42);
              }
              stringBuffer.append(TEXT_43);
            }
            stringBuffer.append(TEXT_44);
          }
          // The receive pass mirrors the transmit one, adding TEXT_51 padding after each info.
          for (XcpCanRxPduConnectionInfo rx : conn.getXcpCanRxPduConnectionInfo())
          {
            for(EventCanIdGrp evtCAN : rx.getEventCanIdListRx()){
              stringBuffer.append(TEXT_45);
              stringBuffer.append(TEXT_46);
              stringBuffer.append(evtCAN.getEventNumber());
              stringBuffer.append(TEXT_47);
              if(evtCAN.getEventListCanId() != null)
              { 
                stringBuffer.append(TEXT_48);
                stringBuffer.append(String.format("0x%02X", evtCAN.getEventListCanId()));
                stringBuffer.append(TEXT_49);
              }
              stringBuffer.append(TEXT_50);
            }
            stringBuffer.append(TEXT_51);
          }
          // Padding written once per connection group, so an empty group list writes none of these
          // templates.
          stringBuffer.append(TEXT_52);
        }
        
        /* Max Bus Load */
        if((Integer.valueOf(canData.getMaxBusLoad())) != null)
        { 
          stringBuffer.append(TEXT_53);
          stringBuffer.append(canData.getMaxBusLoad());
          stringBuffer.append(TEXT_54);
        }
        
        // Closes the classic block after the bus load, before the TEXT_56 separators below.
        stringBuffer.append(TEXT_55);
      }
    
      // Reached for both transport types, so it also separates the classic block from anything
      // that follows it.
      stringBuffer.append(TEXT_56);
      final String tlType_CAN_FD = "XcpConnectionOverCANFD";
      // Checked independently of the first test; because the two literals differ, at most one of
      // the two branches runs for a given argument.
      if((argData.getTransportType()).equals(tlType_CAN_FD))
      {
        // The CAN FD block repeats the classic fields with its own spacing templates, then adds
        // the CAN_FD section.
        stringBuffer.append(TEXT_57);
        if(canData.getCanIdBroadCast() != null)
        { 
          stringBuffer.append(TEXT_58);
          // Like the classic path, the broadcast ID is appended in its own string form.
          stringBuffer.append(canData.getCanIdBroadCast());
          stringBuffer.append(TEXT_59);
        }
        /* CanIdMaster */
        if(canData.getCanIdMaster()!= null)
        { 
          stringBuffer.append(TEXT_60);
          stringBuffer.append(canData.getCanIdMaster());
          stringBuffer.append(TEXT_61);
        }
        /* Incremental Master */
        stringBuffer.append(TEXT_62);
        /* CanIdSlave */
        if(canData.getCanIdSlave() != null)
        { 
          stringBuffer.append(TEXT_63);
          stringBuffer.append(canData.getCanIdSlave());
          stringBuffer.append(TEXT_64);
        }
        /* Baudrate */
        if(canData.getCanControllerBaudRate() != null)
        { 
          stringBuffer.append(TEXT_65);
          stringBuffer.append(canData.getCanControllerBaudRate());
          stringBuffer.append(TEXT_66);
        }
        /* Sample Point */
        if(!((Double.valueOf(canData.getSamplePointCan())).equals(null)) )
        { 
          stringBuffer.append(TEXT_67);
          stringBuffer.append(canData.getSamplePointCan());
          stringBuffer.append(TEXT_68);
        }        
        /* Sample Rate */
        if(canData.getSample_Rate_Can() != null)
        { 
          stringBuffer.append(TEXT_69);
          stringBuffer.append(canData.getSample_Rate_Can());
          stringBuffer.append(TEXT_70);
        }
        /* BTL  */
        if((Integer.valueOf(canData.getbTLCan())) != null)
        { 
          stringBuffer.append(TEXT_71);
          stringBuffer.append(canData.getbTLCan());
          stringBuffer.append(TEXT_72);
        }
        /* SJW */
        if((Integer.valueOf(canData.getSjwCan())) != null)
        { 
          stringBuffer.append(TEXT_73);
          stringBuffer.append(canData.getSjwCan());
          stringBuffer.append(TEXT_74);
        }
        /* Synch Edge */
        if(canData.getXcpSynchEdgeCan() != null)
        { 
          stringBuffer.append(TEXT_75);
          // Unlike the classic path, nothing follows the sync edge value, so the next template's
          // leading separator ends the line.
          stringBuffer.append(canData.getXcpSynchEdgeCan());
        }
        
        // Conditional in the outer block; TEXT_121 in the CAN_FD section is written regardless of
        // this flag.
        if (canData.isCanFdMaxDlcRequired()) {
          stringBuffer.append(TEXT_76);
        }
        
        // Same four-pass order per connection group as in the classic branch.
        for (CanConnectionGroup conn : canData.getCanConnectionGroupList()) {
          for (XcpCanTxPduConnectionInfo tx : conn.getXcpCanTxPduConnectionInfo())
          {
              stringBuffer.append(TEXT_77);
              stringBuffer.append(TEXT_78);
              stringBuffer.append(tx.getdAQListCanTx().getDaqListNum());
              stringBuffer.append(TEXT_79);
              if(tx.getdAQListCanTx().getPduVarOrFix() != null)
              { 
                stringBuffer.append(TEXT_80);
                stringBuffer.append(tx.getdAQListCanTx().getPduVarOrFix());
                stringBuffer.append(TEXT_81);
                
              }
              if (tx.getdAQListCanTx().getDaqListCanId() != null && 
                      "FIXED".equals(tx.getdAQListCanTx().getPduVarOrFix())) {
                  stringBuffer.append(TEXT_82);
                  // Same hex rule: an ID of 26 prints as 0x1A.
                  stringBuffer.append(String.format("0x%02X", tx.getdAQListCanTx().getDaqListCanId()));
                  stringBuffer.append(TEXT_83);
              }
              stringBuffer.append(TEXT_84);
          }
          for (XcpCanRxPduConnectionInfo rx : conn.getXcpCanRxPduConnectionInfo())
          {
            stringBuffer.append(TEXT_85);
            stringBuffer.append(TEXT_86);
            stringBuffer.append(rx.getdAQListCanRx().getDaqListNum());
            stringBuffer.append(TEXT_87);
            if(rx.getdAQListCanRx().getPduVarOrFix() != null)
            { 
              stringBuffer.append(TEXT_88);
              stringBuffer.append(rx.getdAQListCanRx().getPduVarOrFix());
              stringBuffer.append(TEXT_89);
              
            }
            if (rx.getdAQListCanRx().getDaqListCanId() != null && 
                    "FIXED".equals(rx.getdAQListCanRx().getPduVarOrFix())) {
                stringBuffer.append(TEXT_90);
                stringBuffer.append(String.format("0x%02X", rx.getdAQListCanRx().getDaqListCanId()));
                stringBuffer.append(TEXT_91);
            }
            stringBuffer.append(TEXT_92);
          }
          for (XcpCanTxPduConnectionInfo tx : conn.getXcpCanTxPduConnectionInfo())
          {
            // One EVENT_CAN_ID_LIST block per event, with the event number before the reference
            // comment and the optional hex ID after FIXED.
            for(EventCanIdGrp evtCAN : tx.getEventCanIdListTx()){
              stringBuffer.append(TEXT_93);
              stringBuffer.append(TEXT_94);
              stringBuffer.append(evtCAN.getEventNumber());
              stringBuffer.append(TEXT_95);
              if(evtCAN.getEventListCanId() != null)
              { 
                stringBuffer.append(TEXT_96);
                stringBuffer.append(String.format("0x%02X", evtCAN.getEventListCanId()));
                stringBuffer.append(TEXT_97);
              }
              stringBuffer.append(TEXT_98);
            }
            stringBuffer.append(TEXT_99);
          }
          for (XcpCanRxPduConnectionInfo rx : conn.getXcpCanRxPduConnectionInfo())
          {
            for(EventCanIdGrp evtCAN : rx.getEventCanIdListRx()){
              stringBuffer.append(TEXT_100);
              stringBuffer.append(TEXT_101);
              stringBuffer.append(evtCAN.getEventNumber());
              stringBuffer.append(TEXT_102);
              if(evtCAN.getEventListCanId() != null)
              { 
                stringBuffer.append(TEXT_103);
                stringBuffer.append(String.format("0x%02X", evtCAN.getEventListCanId()));
                stringBuffer.append(TEXT_104);
              }
              stringBuffer.append(TEXT_105);
            }
            stringBuffer.append(TEXT_106);
          }
          // Per-group padding, as in the classic branch.
          stringBuffer.append(TEXT_107);
        }
        
        /* Max Bus Load */
        if((Integer.valueOf(canData.getMaxBusLoad())) != null)
        { 
          stringBuffer.append(TEXT_108);
          stringBuffer.append(canData.getMaxBusLoad());
          stringBuffer.append(TEXT_109);
        }
        /* Add Other XCP on CAN FD parameters*/
        stringBuffer.append(TEXT_110);
        /* Add Max DLC */
        
        if (canData.getXcpCanFdMaxDlc() != null)
        {
          // No suffix follows the DLC value, so the line ends where the next template's separator
          // begins.
          stringBuffer.append(TEXT_111); 
          stringBuffer.append(canData.getXcpCanFdMaxDlc());
        }

        /* Add Transfer Baudrate */
        
        if((canData.getCanControllerFdBaudrate()) != null)
        {
          // The FD data baudrate is written only when set, separate from the arbitration baudrate
          // printed earlier.
          stringBuffer.append(TEXT_112);
          stringBuffer.append(canData.getCanControllerFdBaudrate());
          stringBuffer.append(TEXT_113);
        }
               
        /* Sample Point CanFD */
        
        if(!((Double.valueOf(canData.getSamplePointCanFD())).equals(null)) )
        { 
          // Uses the FD-specific sample point getter, not the classic one printed in the outer
          // block.
          stringBuffer.append(TEXT_114);
          stringBuffer.append(canData.getSamplePointCanFD());
          stringBuffer.append(TEXT_115);
        }
   
        /* BTL_CYCLES CANFD */
        
        if((Integer.valueOf(canData.getbTLCanFD())) != null)
        {
          // Uses the FD-specific BTL cycle count, separate from the classic value written earlier.
          stringBuffer.append(TEXT_116);
          stringBuffer.append(canData.getbTLCanFD());
          stringBuffer.append(TEXT_117);
          
        }
    
        
        /* SJW CANFD*/
           
        if((Integer.valueOf(canData.getSjwCanFD())) != null)
        {
          // Uses the FD-specific SJW, separate from the classic value written earlier.
          stringBuffer.append(TEXT_118);
          stringBuffer.append(canData.getSjwCanFD());
          stringBuffer.append(TEXT_119);
          
        }
        
        /* Synch Edge */
                
        if(canData.getXcpSynchEdgeCan() != null)
        { 
          // Reads the same getter as the outer block, so the sync edge value appears twice in CAN
          // FD output.
          stringBuffer.append(TEXT_120);
          stringBuffer.append(canData.getXcpSynchEdgeCan());
          
        }                                      
         
        /* CAN TRANS DEL COMP IC SP ***********************************************/
        
        stringBuffer.append(TEXT_121);
            
        // Upper bound of 400: a secondary sample point of 300 is printed, while 401 drops the
        // whole line.
        if((!((Double.valueOf(canData.getSecondarySamplePoint())).equals(null))) && (canData.getSecondarySamplePoint()<=400))        
        {
          stringBuffer.append(TEXT_122);
          stringBuffer.append(canData.getSecondarySamplePoint());
          stringBuffer.append(TEXT_123);
        }     
                                
        // Exactly one of ON or OFF is written, so the keyword is present in every CAN FD block.
        if(canData.isCanControllerTrcvDelayCompensationOffsetSet())
        {
          stringBuffer.append(TEXT_124);
        }
        else
        {
          stringBuffer.append(TEXT_125);
        }
        
        // One template closes both the CAN_FD section and the enclosing XCP_ON_CAN block.
        stringBuffer.append(TEXT_126);
      }
    }    
    // Empty when the argument was null; otherwise the concatenated section text with the separator
    // chosen at construction.
    return stringBuffer.toString();
  }
}
