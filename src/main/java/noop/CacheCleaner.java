/*
 * Hands out a single shared handle whatever key is passed. Its tag and value calls return the same
 * handle for chaining, and flush does nothing.
 */
package noop;

public final class CacheCleaner
{
	public static final Handle INSTANCE = new NoOpHandle();
	
	/**
	 * Both lookups ignore their arguments and return INSTANCE.
	 */
	public static Handle lookupWithKey(long hashKey, String noCleaning)
	{
		return INSTANCE;
	}
	
	public static Handle lookup(long siphash)
	{
		return INSTANCE;
	}
	
	public abstract static class Handle
	{
		public abstract Handle withTag(String value, int tag);
		
		public abstract Handle withValue(String key, Object value);
		
		public abstract void flush();
	}
	
	public static class NoOpHandle extends Handle
	{
		@Override
		public Handle withTag(String value, int tag)
		{
			return this;
		}
		
		@Override
		public Handle withValue(String key, Object value)
		{
			return this;
		}
		
		@Override
		public void flush()
		{
		}
	}
}
