import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a file of named entries among the MIDlet's resources. Its format
 * is this stand-in's own: each entry is its name (as DataOutput.writeUTF writes it), the
 * length of its data as an int, then the data, until the end of the file.
 */
public class ResourceFile {

    private Vector names = new Vector();
    private Hashtable entries = new Hashtable();

    /** Reads the file; throws IOException when it is missing or cut short. */
    public static ResourceFile open(String path) throws IOException {
        InputStream in = ResourceFile.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("No resource " + path);
        }
        DataInputStream data = new DataInputStream(in);
        ResourceFile file = new ResourceFile();
        try {
            while (true) {
                String name;
                try {
                    name = data.readUTF();
                } catch (EOFException end) {
                    return file;
                }
                byte[] bytes = new byte[data.readInt()];
                data.readFully(bytes);
                file.names.addElement(name);
                file.entries.put(name, bytes);
            }
        } finally {
            data.close();
        }
    }

    public String[] getResourceNames() {
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    public byte[] getResource(String name) {
        return (byte[]) entries.get(name);
    }
}
