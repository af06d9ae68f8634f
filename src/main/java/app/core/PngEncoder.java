package app.core;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Encodes an {@code Image} to PNG bytes. Create an instance with one of
 * the constructors {@link #PngEncoder()}, {@link #PngEncoder(Image)},
 * {@link #PngEncoder(Image, boolean)}, etc. Then call {@link #encode()}.
 */
public class PngEncoder
{
  public static final boolean FLAG_ON       = true;

  public static final boolean FLAG_OFF      = false;

  public static final int     FILTER_NONE    = 0;
  public static final int     FILTER_SUB     = 1;
  public static final int     FILTER_UP      = 2;
  public static final int     FILTER_AVERAGE = FILTER_UP;

  protected static final byte[]  IHDR_TYPE;
  protected static final byte[]  IDAT_TYPE;
  protected static final byte[]  IEND_TYPE;
  protected static final byte[]  PHYS_TYPE;

  protected byte[]            buffer;
  protected byte[]            priorRow;
  protected byte[]            filterRing;
  protected Image             image;
  protected int               width;
  protected int               height;

  protected int writePos;
  protected int dataLength;

  protected CRC32             crc = new CRC32();

  protected long              crcValue;

  protected boolean           alpha;
  protected int               filterType;
  protected int               bytesPerPixel;
  private int                 dpiX;
  private int                 dpiY;
  private static float        metersPerInch;
  protected int               compressionLevel;

  /**
   * Shared string table; several code paths depend on whether it is set.
   */
  private static String[] stringTable;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[2];
    int stringIdx = 0;
    char[] seed = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\36\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".toCharArray();
    seed[7] ^= 0x62e0;
    String s = StringDecoder.decode(seed, (short) 15320, 1, false);
    int length = s.length();
    char chunkLength = '\u001f';
    setStringTable(new String[3]);
    int i = -1;
    while (true) {
      i++;
      char[] charBuf = s.substring(i, i + chunkLength).toCharArray();
      int current = 0;
      do {
        int key;
        switch (current % 7) {
          case 0:
            key = 49;
            break;
          case 1:
            key = 21;
            break;
          case 2:
            key = 116;
            break;
          case 3:
            key = 105;
            break;
          case 4:
            key = 18;
            break;
          case 5:
            key = 85;
            break;
          default:
            key = 95;
            break;
        }
        charBuf[current] = (char) (charBuf[current] ^ (30 ^ key));
        current++;
      } while (current < charBuf.length);

      strings[stringIdx++] = new String(charBuf).intern();
      if ((i += chunkLength) >= length) {
        break;
      }
      chunkLength = s.charAt(i);
    }

    encodedStrings = strings;
    decodedStrings = new String[2];
    IHDR_TYPE = new byte[] { 73, 72, 68, 82 };
    IDAT_TYPE = new byte[] { 73, 68, 65, 84 };
    IEND_TYPE = new byte[] { 73, 69, 78, 68 };
    PHYS_TYPE = new byte[] { 112, 72, 89, 115 };
    metersPerInch = 0.0254F;
  }

  /**
   * Sets the shared string table.
   * @param table the array of strings to use
   */
  public static void setStringTable(String[] table) {
    stringTable = table;
  }

  /**
   * Gets the shared string table.
   * @return the current string table
   */
  public static String[] getStringTable() {
    return stringTable;
  }

  /**
   * Creates an instance of <code>PngEncoder</code> class without an image,
   * without alpha, with filter <code>FILTER_NONE</code> and compression
   * level 0.
   */
  public PngEncoder()
  {
    this( null, FLAG_OFF, FILTER_NONE, 0 );
  }

  /**
   * Creates an instance of <code>PngEncoder</code> class with a specified
   * <code>Image</code> to encode. Sets field <code>filterType</code> to
   * <code>FILTER_NONE</code>.
   * 
   * @param imageValue The image to encode.
   */
  public PngEncoder( Image imageValue )
  {
    this( imageValue, FLAG_OFF, FILTER_NONE, 0 );
  }

  /**
   * Creates an instance of <code>PngEncoder</code> class with a specified
   * <code>Image</code> to encode and a flag indicating whether alpha
   * values are to be encoded.
   * <p>
   * Sets field <code>filterType</code> to <code>FILTER_NONE</code>.
   * 
   * @param imageValue The <code>Image</code> to encode.
   * @param alphaFlag Encode alpha values.
   */
  public PngEncoder( Image imageValue, boolean alphaFlag )
  {
    this( imageValue, alphaFlag, FILTER_NONE, 0 );
  }

  /**
   * Creates an instance of <code>PngEncoder</code> class with a specified
   * <code>Image</code> to encode, a flag indicating whether alpha
   * values are to be encoded, and a filter to use.
   * 
   * @param imageValue The <code>Image</code> to encode.
   * @param alphaFlag Encode alpha values.
   * @param whichFilter One of <code>FILTER_NONE</code>, <code>FILTER_SUB</code>
   * and <code>FILTER_UP</code>.
   */
  public PngEncoder( Image imageValue, boolean alphaFlag, int whichFilter )
  {
    this( imageValue, alphaFlag, whichFilter, 0 );
  }

  /**
   * Creates an instance of <code>PngEncoder</code> class with a specified
   * <code>Image</code> to encode, a flag indicating whether alpha
   * values are to be encoded, a filter to use, and a compression level.
   * 
   * @param imageValue The <code>Image</code> to encode.
   * @param alphaFlag Encode alpha values.
   * @param whichFilter One of <code>FILTER_NONE</code>, <code>FILTER_SUB</code>
   * and <code>FILTER_UP</code>.
   * @param compLevel The compression level to use (Actually the compression
   * level used by zlib. The value should be between 0 and 9 inclusive. A value
   * of 0 means no compression.)
   */
  public PngEncoder( Image imageValue, boolean alphaFlag, 
      int whichFilter,
      int compLevel ) {
	  	String[] localStringTable = stringTable;
		dpiX = 0;
		dpiY = 0;
	    image = imageValue;
	    alpha = alphaFlag;
	    setFilterType( whichFilter );
	    
	    if ( localStringTable == null || compLevel >= 0 )
	    	if ( compLevel <= 9 )
	    		compressionLevel = compLevel;
  }

  /**
   * Applies the sub filter to one row, using a ring of previous bytes.
   *
   * @param data the row data
   * @param offset the offset of corresponding line
   * @param length the number of pixels in the line
   */
  protected void filterWithRing(
      byte[] data,
      final int offset,
      final int length ) {
	  String[] localStringTable = stringTable;
	  int curPos = offset + bytesPerPixel;
	  int ringPos = bytesPerPixel;
	  int prevPos = 0;
	  int end = offset + length * bytesPerPixel;
	  System.arraycopy( data, offset, filterRing, 0, bytesPerPixel ); // the first pixel is the left of the second
	  // without a string table the first byte is filtered unchecked and the loop never returns
	  boolean first = localStringTable == null;
	  
	  while ( true )
	  {
	      if ( !first && curPos >= end ) {
	          if ( localStringTable != null )
	              return;
	      } else {
	          filterRing[ringPos] = data[curPos];
	          data[curPos] = (byte) 
	              ( ( data[curPos] - filterRing[prevPos] ) % 256 );
	          ringPos = ( ringPos + 1 ) % 15;
	          prevPos = ( prevPos + 1 ) % 15;
	      }
	      first = false;
	      curPos++;
	  }
  }

  /**
   * Applies the up filter to one row, using the prior row.
   *
   * @param data the row data
   * @param offset the offset of corresponding line
   * @param length the number of pixels in the line
   */
  protected void filterWithPrior(
      byte[] data,
      final int offset,
      final int length ) {
	  String[] localStringTable = stringTable;
	  int number = 0;
	  int total = length * bytesPerPixel;
	  // without a string table the first byte is filtered unchecked
	  boolean first = localStringTable == null;
	  
	  while ( first || number < total )
	  {
	      byte before = data[offset + number];
	      data[offset + number] = (byte) 
	          ( ( data[offset + number] - priorRow[number] ) % 256 );
	      priorRow[number] = before;
	      number++;
	      first = false;
	  }
  }

  /**
   * Gets the compression level.
   *
   * @return the compression level
   */
  public int getCompressionLevel()
  {
    return compressionLevel;
  }

  /**
   * Checks if is alpha.
   *
   * @return true, if is alpha
   */
  public boolean isAlpha()
  {
    return alpha;
  }

  /**
   * Gets the type of filter.
   *
   * @return the type of filter
   */
  public int getFilterType()
  {
    return filterType;
  }

  /**
   * Gets the image.
   *
   * @return the image
   */
  public Image getImage()
  {
    return image;
  }

  /**
   * Gets the dpi- x.
   *
   * @return the dpi- x
   */
  public int getDpiX()
  {
    return Math.round( dpiX * metersPerInch );
  }

  /**
   * Gets the dpi- y.
   *
   * @return the dpi- y
   */
  public int getDpiY()
  {
    return Math.round( dpiY * metersPerInch );
  }

  /**
   * Encodes the image and returns the PNG bytes, or null if there is no
   * image or encoding failed.
   * 
   * @return The PNG bytes.
   */
  public byte[] encode() {
    return encodeWithAlpha(alpha);
  }

  /**
   * Encodes the image and returns the PNG bytes, or null if there is no
   * image or encoding failed.
   *
   * @param a ignored; the alpha setting of this encoder is used
   * @return The PNG bytes.
   */
  public byte[] encodeWithAlpha(final boolean a) {
	  String[] localStringTable = stringTable;
	  byte[] signature = { -119, 80, 78, 71, 13, 10, 26, 10 }; // PNG signature
	  
	  if(localStringTable != null) {
		  if (image == null)
			  return null;

		  width = image.getWidth( null );
		  height = image.getHeight( null );

		  // Guesstimate size needed
		  buffer = new byte[( ( width + 1 ) * height * 3 ) + 200];
		  dataLength = 0;
		  // ---- Write header ----
		  writePos = writeBytes(signature, 0);
		  writeIhdr();
		  writePhys();
	  }

	  if( localStringTable != null && writeIdat() ) {
		  writeIend();

		  // Resize bytes array
		  buffer = resizeBuffer(buffer, dataLength);
	  } else {
		  buffer = null;
	  }

	  return buffer;
  }

  protected byte[] resizeBuffer(final byte[] b, final int size) {
	  final byte resizedBuffer[] = new byte[size];
	  System.arraycopy(b, 0, resizedBuffer, 0, Math.min(b.length, size));
	  return resizedBuffer;
  }

  /**
   * Sets the compression level (Actually the compression level used by zlib).
   * Larger values give better compression but take longer. The range is 0 (no
   * compression) to 9 (max. compression). Values outside the range are silently
   * ignored.
   * <p>
   * Must be called before calling one of the <code>encode</code>
   * methods.
   * 
   * @param level Compression level.
   */
  public void setCompressionLevel( int level )
  {
	  String[] localStringTable = stringTable;
    if ( localStringTable == null || level >= 0 )
      if ( level <= 9 )
        compressionLevel = level;
  }

  /**
   * Sets the DPI value. Method setDpiX() and setDpiY do same job. Unit of DPI is
   * dot per inch
   * 
   * @param dpiXValue new DPI value of X
   * @param dpiYValue new DPI value of Y
   */
  public void setDpi( int dpiXValue, int dpiYValue )
  {
    dpiX = Math.round( dpiXValue / metersPerInch );
    dpiY = Math.round( dpiYValue / metersPerInch );
  }

  /**
   * Sets whether or not alpha values will be encoded.
   * <p>
   * Must be called before calling one of the <code>encode</code>
   * methods.
   * 
   * @param b Encode alpha values.
   */
  public void setAlpha( boolean b )
  {
    alpha = b;
  }

  /**
   * Sets filter type
   * 
   * @param typeValue the filter type
   */
  public void setFilterType( int typeValue )
  {
	  String[] localStringTable = stringTable;
	  this.filterType = FILTER_NONE;
		  
	  if( localStringTable != null && typeValue <= FILTER_AVERAGE )
		  this.filterType = typeValue;

  }

  /**
   * Sets the Image for encoding.
   *
   * @param i The Image to encode
   */
  public void setImage(Image i) {
	  image = i;
	  buffer = null;
  }

  /**
   * Sets the dpi- x.
   *
   * @param dpiXValue the new dpi- x
   */
  public void setDpiX( int dpiXValue )
  {
    dpiX = Math.round( dpiXValue / metersPerInch );
  }

  /**
   * Sets the dpi- y.
   *
   * @param dpiYValue the new dpi- y
   */
  public void setDpiY( int dpiYValue )
  {
    dpiY = Math.round( dpiYValue / metersPerInch );
  }

  /**
   * Write Byte at
   *
   * @param b the b
   * @param position the position
   * @return the int
   */
  protected int writeByte(final int b, final int position) {
    return this.writeBytes( new byte[] { (byte) b }, position );
  }

  /**
   * Write Bytes at
   *
   * @param b the b
   * @param position the position
   * @return the int
   */
  protected int writeBytes(final byte[] b, final int position) {
	  String[] localStringTable = stringTable;
	  dataLength = Math.max( dataLength, position + b.length );

	  if( localStringTable == null )
		  return position + b.length + buffer.length;

	  if( ( position + b.length ) > buffer.length ) {
      buffer = resizeBuffer(buffer, buffer.length + Math.max(1000, b.length));
	  }

	  System.arraycopy( b, 0, buffer, position, b.length );

    return position + b.length;
  }

  /**
   * Write Bytes at with data and offset range
   *
   * @param b the b
   * @param length the number of bytes to copy
   * @param position the buffer position to write at
   * @return the int
   */
  protected int writeBytesRange(byte[] b, int length, int position) {
	  String[] localStringTable = stringTable;
	  dataLength = Math.max(dataLength, length + position);

	  if(localStringTable == null)
		  return length + position + buffer.length;

	  if((length + position) > buffer.length) {
		  buffer = resizeBuffer(buffer, buffer.length + Math.max(1000, length));
	  }

	  System.arraycopy( b, 0, buffer, position, length);

	  return position + length;
  }

  /**
   * Write IEND
   */
  protected void writeIend() {
    writePos = writeChunkInt( 0, writePos ); // there is always no data to write
    writePos = writeBytes( IEND_TYPE, writePos );
    crc.reset();
    crc.update( IEND_TYPE );
    crcValue = crc.getValue();
    writePos = writeChunkInt( (int) crcValue, writePos );
  }

  /**
   * Write IHDR
   */
  protected void writeIhdr() {
	  String[] localStringTable = stringTable;
	  int chunkStart = writePos = writeChunkInt( 13, writePos ); // there is always
    // 13 bytes data to write

		  writePos = writeBytes( IHDR_TYPE, writePos );

	    width = image.getWidth( null );
	    height = image.getHeight( null );
	    writePos = writeChunkInt( width, writePos );
	    writePos = writeChunkInt( height, writePos );
	    writePos = writeByte( 8, writePos ); // Write bit depth
	    int colorType = alpha ? 1 : 0;
		  if(localStringTable != null)
			  colorType = colorType != 0 ? 6 : 2;
	    writePos = writeByte( colorType, writePos ); // Write color type

	    writePos = writeByte( 0, writePos ); // Write compression type
	    writePos = writeByte( 0, writePos ); // Write filter method
	    writePos = writeByte( 0, writePos ); // Write interlace type

	    // write chunk CRC
	    crc.reset();
	    crc.update( buffer, chunkStart, writePos - chunkStart );
	    crcValue = crc.getValue();
	    writePos = writeChunkInt( (int) crcValue, writePos );

	    if(localStringTable == null)
		    ValueCodec.setRegistry(new String[5]);
  }

  /**
   * Write IDAT
   *
   * @return true, if successful
   */
  protected boolean writeIdat() {
	  String[] localStringTable = stringTable;
	  int nRows = this.height;
	  int pos = 0;
	  bytesPerPixel = localStringTable != null ? (alpha ? 4 : 3) : (alpha ? 1 : 0);
	  
	  Deflater scrunchy = new Deflater( compressionLevel );
	  
	  ByteArrayOutputStream outBytes = new ByteArrayOutputStream( 1024 );
	  DeflaterOutputStream compBytes = new DeflaterOutputStream( outBytes, scrunchy );
	  
	  try {
		  while( localStringTable == null || nRows > 0 ) {
			  int nRowsThisTime = 0;

			  nRowsThisTime = Math.min( ( 32767 / ( width * (bytesPerPixel + 1) ) ), nRows );

			  nRowsThisTime = Math.max( nRowsThisTime, 1 ); // at least 1 line must
			  // be write, or failed
			  int[] pixels = new int[width * nRowsThisTime];

			  PixelGrabber pixelGrabber = new PixelGrabber( image, 0, pos, width, nRowsThisTime, pixels, 0, width );

			  try {
				pixelGrabber.grabPixels();
		    } catch( Exception e ) {
		      System.err.println( decodeString(-14408,26513) );
		      return false;
	    }
			  int filteredLength = pixelGrabber.getStatus() & ImageObserver.ABORT;
			  if( localStringTable != null ) {
				  if( filteredLength != 0 ) {
		      System.err.println( decodeString(-14407,-23998) );
		      return false;
				  }

				  filteredLength = width * nRowsThisTime * bytesPerPixel + nRowsThisTime; // one
				  // filter type byte per row
	    }
			  byte[] filteredRows = new byte[filteredLength];

			  if(localStringTable != null) {
				  if(filterType == FILTER_SUB)
		      filterRing = new byte[16];

				  if(filterType == FILTER_UP && pos == 0) // later row groups go on from the row before
					  priorRow = new byte[width * bytesPerPixel];
	    } else if(filterType == FILTER_SUB) {
				  priorRow = new byte[width * bytesPerPixel];
			  }

			  int filterByteOffset = 0;
			  int index = 0;
			  int rgbStartPos = 1;
			  // without a string table the first pixel is handled unchecked and the loop never ends
			  boolean firstPass = localStringTable == null;
			  while( true ) {
				  int x; // x index
				  if( !firstPass && index >= width * nRowsThisTime ) {
					  compBytes.write( filteredRows, 0, filterByteOffset );
					  pos += nRowsThisTime;
					  if( localStringTable != null ) {
						  nRows -= nRowsThisTime;
						  break;
					  }
					  x = nRows - nRowsThisTime;
				  } else {
					  x = index % width;
				  }
				  firstPass = false;

				  if(localStringTable != null ) {
					  if(x == 0) {
				        filteredRows[filterByteOffset++] = (byte) filterType;
				        rgbStartPos = filterByteOffset; // use filterByteOffset as startPos
				    }
					  filteredRows[filterByteOffset++] = (byte) ( ( pixels[index] >> 16 ) & 0xFF );
					  filteredRows[filterByteOffset++] = (byte) ( ( pixels[index] >> 8 ) & 0xFF );
					  filteredRows[filterByteOffset++] = (byte) ( pixels[index] & 0xFF );

					  if(alpha)
						  filteredRows[filterByteOffset++] = (byte) ( ( pixels[index] >> 24 ) & 0xFF );

					  x = index % width;

					  if(x == width - 1) {
						  switch(filterType) {
						  case FILTER_NONE:
							  // NOP
							  break;
						  case FILTER_SUB:
							  filterWithRing(filteredRows, rgbStartPos, width);
							  break;
						  case FILTER_UP:
							  filterWithPrior(filteredRows, rgbStartPos, width);
							  break;
					    }
					  }
				  } else if(x == 1) {
					  filterWithPrior(filteredRows, rgbStartPos, width);
				  }
				  index++;
			  }
		  
		  }
		  compBytes.close();
		  byte[] outResult = outBytes.toByteArray();
		  int outLen = outResult.length;
		  crc.reset();
		  writePos = writeChunkInt( outLen, writePos );
		  writePos = writeBytes( IDAT_TYPE, writePos );
		  crc.update( IDAT_TYPE );
		  writePos = writeBytesRange( outResult, outLen, writePos );
		  crc.update( outResult, 0, outLen );
		  crcValue = crc.getValue();
		  writePos = writeChunkInt( (int) crcValue, writePos );
		  scrunchy.finish();
		  return true;
	  } catch( IOException e ) {
		  System.err.println( e.toString() );
		  return false;
	  } finally {
		  scrunchy.end();
	  }
  }

  /**
   * Writes a 4-byte big-endian integer.
   *
   * @param value the value
   * @param position the position
   * @return the int
   */
  protected int writeInt4(final int value, final int position) {
    return this.writeBytes( new byte[] { (byte) ( value >> 24 ), (byte) ( value >> 16 ), (byte) ( value >> 8 ), (byte) value }, position );
  }

  /**
   * Writes the value as a 4-byte big-endian integer and makes sure the
   * string table is set when {@link ValueCodec} has none.
   *
   * @return Position after the bytes are written
   */
  protected int writeChunkInt(int value, int position) {
	  position = writeInt4( value, position );

	  if( ValueCodec.getRegistry() == null ) {
		  setStringTable(new String[3]);
	  }
	  return position;
  }

  /**
   * Write pHYs with data
   */
  protected void writePhys() {
	  String[] localStringTable = stringTable;
	  int chunkStart = dpiX;

	  if( localStringTable != null ) {
		  if( dpiX <= 0 || dpiY <= 0 )
			  return;

		  chunkStart = writePos = writeChunkInt( 9, writePos ); // there is always 9
		  // bytes data to write
	  }
	  writePos = writeBytes( PHYS_TYPE, writePos );
	  writePos = writeChunkInt( dpiX, writePos );
	  writePos = writeChunkInt( dpiY, writePos );
	  writePos = writeByte( 1, writePos ); // meters

	  // write chunk CRC
	  crc.reset();
	  crc.update( buffer, chunkStart, writePos - chunkStart );
	  crcValue = crc.getValue();
	  writePos = writeChunkInt( (int) crcValue, writePos );
  }
  
  	private static Exception unwrap(Exception x) {
  		return x;
  	}

  private static String decodeString(int index, int seed) {
      int slot = (index ^ 0xffffc7b8) & 0xffff;
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int key;
         switch (chars[0] & 0xff) {
            case 0: key = 49; break;
            case 1: key = 210; break;
            case 2: key = 150; break;
            case 3: key = 235; break;
            case 4: key = 52; break;
            case 5: key = 83; break;
            case 6: key = 125; break;
            case 7: key = 128; break;
            case 8: key = 136; break;
            case 9: key = 59; break;
            case 10: key = 217; break;
            case 11: key = 189; break;
            case 12: key = 169; break;
            case 13: key = 0; break;
            case 14: key = 192; break;
            case 15: key = 253; break;
            case 16: key = 220; break;
            case 17: key = 13; break;
            case 18: key = 108; break;
            case 19: key = 174; break;
            case 20: key = 111; break;
            case 21: key = 129; break;
            case 22: key = 227; break;
            case 23: key = 140; break;
            case 24: key = 156; break;
            case 25: key = 48; break;
            case 26: key = 178; break;
            case 27: key = 69; break;
            case 28: key = 246; break;
            case 29: key = 78; break;
            case 30: key = 241; break;
            case 31: key = 15; break;
            case 32: key = 229; break;
            case 33: key = 135; break;
            case 34: key = 43; break;
            case 35: key = 82; break;
            case 36: key = 105; break;
            case 37: key = 205; break;
            case 38: key = 147; break;
            case 39: key = 107; break;
            case 40: key = 163; break;
            case 41: key = 159; break;
            case 42: key = 53; break;
            case 43: key = 218; break;
            case 44: key = 182; break;
            case 45: key = 137; break;
            case 46: key = 222; break;
            case 47: key = 85; break;
            case 48: key = 143; break;
            case 49: key = 77; break;
            case 50: key = 132; break;
            case 51: key = 209; break;
            case 52: key = 223; break;
            case 53: key = 161; break;
            case 54: key = 160; break;
            case 55: key = 114; break;
            case 56: key = 219; break;
            case 57: key = 145; break;
            case 58: key = 70; break;
            case 59: key = 228; break;
            case 60: key = 57; break;
            case 61: key = 28; break;
            case 62: key = 155; break;
            case 63: key = 29; break;
            case 64: key = 102; break;
            case 65: key = 196; break;
            case 66: key = 197; break;
            case 67: key = 95; break;
            case 68: key = 100; break;
            case 69: key = 22; break;
            case 70: key = 244; break;
            case 71: key = 179; break;
            case 72: key = 139; break;
            case 73: key = 202; break;
            case 74: key = 250; break;
            case 75: key = 176; break;
            case 76: key = 149; break;
            case 77: key = 236; break;
            case 78: key = 72; break;
            case 79: key = 40; break;
            case 80: key = 34; break;
            case 81: key = 184; break;
            case 82: key = 23; break;
            case 83: key = 10; break;
            case 84: key = 63; break;
            case 85: key = 167; break;
            case 86: key = 157; break;
            case 87: key = 238; break;
            case 88: key = 96; break;
            case 89: key = 158; break;
            case 90: key = 225; break;
            case 91: key = 24; break;
            case 92: key = 90; break;
            case 93: key = 144; break;
            case 94: key = 131; break;
            case 95: key = 233; break;
            case 96: key = 177; break;
            case 97: key = 41; break;
            case 98: key = 190; break;
            case 99: key = 226; break;
            case 100: key = 119; break;
            case 101: key = 164; break;
            case 102: key = 98; break;
            case 103: key = 11; break;
            case 104: key = 180; break;
            case 105: key = 86; break;
            case 106: key = 12; break;
            case 107: key = 84; break;
            case 108: key = 62; break;
            case 109: key = 203; break;
            case 110: key = 66; break;
            case 111: key = 214; break;
            case 112: key = 248; break;
            case 113: key = 64; break;
            case 114: key = 185; break;
            case 115: key = 58; break;
            case 116: key = 56; break;
            case 117: key = 112; break;
            case 118: key = 121; break;
            case 119: key = 199; break;
            case 120: key = 103; break;
            case 121: key = 175; break;
            case 122: key = 118; break;
            case 123: key = 42; break;
            case 124: key = 81; break;
            case 125: key = 93; break;
            case 126: key = 38; break;
            case 127: key = 237; break;
            case 128: key = 154; break;
            case 129: key = 127; break;
            case 130: key = 133; break;
            case 131: key = 74; break;
            case 132: key = 17; break;
            case 133: key = 126; break;
            case 134: key = 50; break;
            case 135: key = 68; break;
            case 136: key = 87; break;
            case 137: key = 191; break;
            case 138: key = 213; break;
            case 139: key = 206; break;
            case 140: key = 181; break;
            case 141: key = 115; break;
            case 142: key = 26; break;
            case 143: key = 54; break;
            case 144: key = 27; break;
            case 145: key = 195; break;
            case 146: key = 193; break;
            case 147: key = 46; break;
            case 148: key = 14; break;
            case 149: key = 166; break;
            case 150: key = 201; break;
            case 151: key = 20; break;
            case 152: key = 2; break;
            case 153: key = 208; break;
            case 154: key = 216; break;
            case 155: key = 249; break;
            case 156: key = 153; break;
            case 157: key = 123; break;
            case 158: key = 138; break;
            case 159: key = 230; break;
            case 160: key = 245; break;
            case 161: key = 221; break;
            case 162: key = 146; break;
            case 163: key = 104; break;
            case 164: key = 92; break;
            case 165: key = 67; break;
            case 166: key = 162; break;
            case 167: key = 6; break;
            case 168: key = 168; break;
            case 169: key = 60; break;
            case 170: key = 224; break;
            case 171: key = 198; break;
            case 172: key = 152; break;
            case 173: key = 37; break;
            case 174: key = 97; break;
            case 175: key = 116; break;
            case 176: key = 173; break;
            case 177: key = 122; break;
            case 178: key = 255; break;
            case 179: key = 33; break;
            case 180: key = 79; break;
            case 181: key = 75; break;
            case 182: key = 45; break;
            case 183: key = 113; break;
            case 184: key = 76; break;
            case 185: key = 30; break;
            case 186: key = 47; break;
            case 187: key = 252; break;
            case 188: key = 51; break;
            case 189: key = 171; break;
            case 190: key = 3; break;
            case 191: key = 5; break;
            case 192: key = 101; break;
            case 193: key = 31; break;
            case 194: key = 18; break;
            case 195: key = 88; break;
            case 196: key = 211; break;
            case 197: key = 207; break;
            case 198: key = 215; break;
            case 199: key = 32; break;
            case 200: key = 200; break;
            case 201: key = 183; break;
            case 202: key = 71; break;
            case 203: key = 44; break;
            case 204: key = 25; break;
            case 205: key = 109; break;
            case 206: key = 141; break;
            case 207: key = 106; break;
            case 208: key = 151; break;
            case 209: key = 4; break;
            case 210: key = 7; break;
            case 211: key = 212; break;
            case 212: key = 61; break;
            case 213: key = 186; break;
            case 214: key = 94; break;
            case 215: key = 194; break;
            case 216: key = 16; break;
            case 217: key = 39; break;
            case 218: key = 251; break;
            case 219: key = 55; break;
            case 220: key = 124; break;
            case 221: key = 21; break;
            case 222: key = 130; break;
            case 223: key = 73; break;
            case 224: key = 36; break;
            case 225: key = 204; break;
            case 226: key = 243; break;
            case 227: key = 247; break;
            case 228: key = 242; break;
            case 229: key = 91; break;
            case 230: key = 80; break;
            case 231: key = 142; break;
            case 232: key = 232; break;
            case 233: key = 234; break;
            case 234: key = 35; break;
            case 235: key = 187; break;
            case 236: key = 134; break;
            case 237: key = 117; break;
            case 238: key = 99; break;
            case 239: key = 188; break;
            case 240: key = 240; break;
            case 241: key = 148; break;
            case 242: key = 170; break;
            case 243: key = 110; break;
            case 244: key = 19; break;
            case 245: key = 172; break;
            case 246: key = 89; break;
            case 247: key = 231; break;
            case 248: key = 239; break;
            case 249: key = 65; break;
            case 250: key = 1; break;
            case 251: key = 8; break;
            case 252: key = 165; break;
            case 253: key = 120; break;
            case 254: key = 9; break;
            default: key = 254; break;
         }

         int lowKey = (seed & 0xff) - key;
         if (lowKey < 0) {
            lowKey += 256;
         }

         int highKey = ((seed & 0xffff) >>> 8) - key;
         if (highKey < 0) {
            highKey += 256;
         }

         for (int pos = 0; pos < chars.length; pos++) {
            char c = chars[pos];
            if (pos % 2 == 0) {
               chars[pos] = (char) (c ^ lowKey);
               lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[pos]) & 0xff;
            } else {
               chars[pos] = (char) (c ^ highKey);
               highKey = ((highKey >>> 3 | highKey << 5) ^ chars[pos]) & 0xff;
            }
         }

         decodedStrings[slot] = new String(chars).intern();
      }
      return decodedStrings[slot];
   }
}
