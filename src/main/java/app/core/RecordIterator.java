package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RecordIterator extends PageIterator implements Iterable, Iterator {
	private Entry current = new Entry();
	/**
     * calls super
     * @param source
     */
	public RecordIterator (CacheMap source){
		super(source);
	}
	/**
     * fills the row with the record at the current index and advances
     * @return current
     */
	public Entry nextRow() {
		if (!Flags.isChecked() && !hasMore) throw new NoSuchElementException();
		current.value = list.values[cursor];
		current.key = list.keys[cursor];
		lastIndex = cursor;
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
