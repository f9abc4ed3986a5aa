package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a SOAP 1.1 envelope over HTTP POST and reads the reply: the first element inside the
 * reply Body becomes envelope.bodyIn, a SoapRequestObject holding its child elements' texts. A
 * SOAP fault or an HTTP error throws.
 */
public final class SoapTransportClient {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private final String url;

    public SoapTransportClient(String url) {
        this.url = url;
    }

    public final void call(String soapAction, SoapRequestEnvelope envelope) throws Exception {
        byte[] body = write(envelope).getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new Exception("HTTP " + code);
            }
            try {
                envelope.bodyIn = read(in);
            } finally {
                in.close();
            }
            if (code >= 400) {
                throw new Exception("HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String write(SoapRequestEnvelope envelope) {
        SoapRequestObject request = (SoapRequestObject) envelope.bodyOut;
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:v=\"").append(ENV).append("\"");
        if (envelope.encodingStyle != null) {
            sb.append(" v:encodingStyle=\"").append(escape(envelope.encodingStyle)).append("\"");
        }
        sb.append("><v:Body>");
        sb.append("<n0:").append(request.name).append(" xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (Map.Entry<String, Object> property : request.properties.entrySet()) {
            String tag = envelope.dotNet ? "n0:" + property.getKey() : property.getKey();
            Object value = property.getValue();
            sb.append('<').append(tag);
            if (!envelope.implicitTypes) {
                sb.append(" i:type=\"d:").append(value instanceof Integer ? "int" : "string").append("\"");
            }
            sb.append('>').append(escape(String.valueOf(value))).append("</").append(tag).append('>');
        }
        sb.append("</n0:").append(request.name).append("></v:Body></v:Envelope>");
        return sb.toString();
    }

    private static SoapRequestObject read(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        // Find the Body, then its first element.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
                    && "Body".equals(parser.getName())) {
                break;
            }
        }
        while (parser.next() != XmlPullParser.START_TAG) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new Exception("no SOAP body");
            }
        }
        if ("Fault".equals(parser.getName())) {
            throw new Exception("SOAP fault");
        }
        SoapRequestObject result = new SoapRequestObject(parser.getNamespace(), parser.getName());
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == depth + 1) {
                String name = parser.getName();
                StringBuilder text = new StringBuilder();
                while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() != depth + 1) {
                    if (parser.getEventType() == XmlPullParser.TEXT) {
                        text.append(parser.getText());
                    }
                }
                result.addProperty(name, text.toString());
            }
        }
        return result;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
