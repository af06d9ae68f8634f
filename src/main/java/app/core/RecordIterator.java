package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RecordIterator extends BaseIterator implements Iterable, Iterator {
	private Row current = new Row();
	/**
     * calls super
     * @param source
     */
	public RecordIterator (Source source){
		super(source);
	}
	/**
     * fills the row with the record at the current index and advances
     * @return current
     */
	public Row nextRow() {
		if (!Flags.isChecked() && !hasMore) throw new NoSuchElementException();
		current.value = source.values[index];
		current.key = source.keys[index];
		position = index;
		advance();
		return current;
	}
	/**
     * 
     * @return hasMore
     */
	public boolean hasNext(){
		return hasMore;
	}
	/**
     * returns the iterator
     * @return iterator
     */
	public Iterator iterator(){
		return this;
	}
	/**
     * calls super
     
     */
	public void remove(){
		super.remove();
	}
	/**
     * calls super
     
     */
	public void reset(){
		super.reset();
	} 
	/**
     * calls nextRow
     */
	public Object next() {
		return nextRow();
	}
	
}
