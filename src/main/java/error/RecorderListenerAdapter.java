/*
 * Gives every RecorderListener callback here an empty body, so subclasses override only the events
 * they care about.
 */
package error;

import java.io.IOException;

import codec.RecorderListener;

public abstract class RecorderListenerAdapter implements RecorderListener
{
	@Override
	public void onIoError(IOException e)
	{
	
	}
	
	@Override
	public void onArgumentError(IllegalArgumentException e)
	{
	
	}
	
	@Override
	public void onProgress(long elapsed, int total)
	{
	
	}
	
	@Override
	public void onFileReady(String file)
	{
	
	}
	
	@Override
	public void onStarted()
	{
	
	}
}
