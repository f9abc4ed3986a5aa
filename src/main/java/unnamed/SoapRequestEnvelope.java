package unnamed;

/**
 * A SOAP envelope: the request body to send (bodyOut) and, after the call, the reply body
 * (bodyIn). version 110 is SOAP 1.1; dotNet writes the parameters in the method's namespace, as
 * .NET services expect; without implicitTypes each parameter carries its xsi:type.
 */
public final class SoapRequestEnvelope {
    public final int version;
    public boolean dotNet;
    public String encodingStyle;
    public boolean implicitTypes;
    public Object bodyOut;
    public Object bodyIn;

    public SoapRequestEnvelope(int version) {
        this.version = version;
    }
}
