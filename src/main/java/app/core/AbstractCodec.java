package app.core;

public abstract class AbstractCodec implements Codec {
	public void write(Packet packet, Object one, Class two) {
		
	}	public abstract Object read(Packet one, Context two, Class three);
	
	
}
