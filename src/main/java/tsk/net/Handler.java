package tsk.net;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Stream handler for the resource URLs that ImageUtils builds: the URL's
 * file part is the URL of the resource itself, which is opened.
 */
public class Handler extends URLStreamHandler
{
	@Override
	protected URLConnection openConnection(URL u) throws IOException
	{
		// A malformed file part fails here with MalformedURLException; otherwise the inner URL's
		// own protocol handler opens it.
		return new URL(u.getFile()).openConnection();
	}
}
