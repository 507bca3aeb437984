/*
 * Base for time-window animations: subclasses apply a matrix and report a type name for lookup,
 * and share a fraction helper and play and loop counts that accept only positive values.
 */
package app.animation;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;

import graphics.Vec4;

public abstract class Transform
{
	public int loopCount = 1;
	public int playCount = 1;
	
	public abstract Vec4 applyTransform(Vec4 textureCoordinate, SSZMatrix4 transform,
										AnimationEntity animationEntity, long start, long end, long currentPosition);
	
	public abstract String getTypeName();
	
	/**
	 * For example, start 1000, end 3000 and position 2000 give 0.5. When end equals start, the
	 * divisor is zero.
	 */
	public float computeFraction(long start, long end, long position)
	{
		// 这个返回里面是0~1之间 %
		return (position - start) * 1.f / (end - start);
	}
	
	public void setPlayCount(int playCount)
	{
		if (playCount > 0)
		{
			this.playCount = playCount;
		}
	}
	
	public void setLoopCount(int loopCount)
	{
		if (loopCount > 0)
		{
			this.loopCount = loopCount;
		}
	}
}
