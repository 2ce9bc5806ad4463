package eb.tresos.a2lgenerator.xcpif.internal.transformers;

/**
 * Transport layer data common to every XCP transport. The transport type names the kind of
 * connection, for example "XcpConnectionOverCAN" or "XcpConnectionOverCANFD".
 */
public class XCPTransportData {

    private String transportType;

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }
}
