/*
 * Interpolates an AnimationEntity's begin and end parameters for one moment of playback, builds a
 * 2D matrix from them and writes part of it into a Vec4. The four parameters act as x offset, y
 * offset, extra scale and rotation. The registry looks this class up under the type name
 * "transform".
 */
package app.animation;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.sysalia.template.entity.ActionEntity;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;

import graphics.Interpolator2;
import graphics.Vec4;

public class ActionTransform extends Transform
{
	public long startTime;
	public long endTime;
	public ActionEntity action;
	
	@Override
	public Vec4 applyTransform(Vec4 textureCoordinate, SSZMatrix4 transform,
							   AnimationEntity animationEntity, long start, long end, long currentPosition)
	{
		// The window comes from the start and end arguments, not the startTime and endTime fields,
		// and includes both ends. Outside it, the Vec4 and the matrix are returned as passed.
		if (currentPosition >= start && currentPosition <= end)
		{
			float fraction = computeFraction(start, end, currentPosition);
			
			// 创建插值
			float xPostion = Interpolator2.INSTANCE.lerp(animationEntity.getBeginParamEntity().getParam1(),animationEntity.getEndParamEntity().getParam1(),
					fraction);
			float yPostion = Interpolator2.INSTANCE.lerp(animationEntity.getBeginParamEntity().getParam2(), animationEntity.getEndParamEntity().getParam2(),
					fraction);
			
			float scaleFromEntity = Interpolator2.INSTANCE.lerp(animationEntity.getBeginParamEntity().getParam3(),animationEntity.getEndParamEntity().getParam3(),
					fraction);
			
			float roatFromEntity = Interpolator2.INSTANCE.lerp(animationEntity.getBeginParamEntity().getParam4(),animationEntity.getEndParamEntity().getParam4(),
					fraction);
			
			// 变化矩阵初始化
			float scale = 1 + scaleFromEntity;
			float newOffsetX = xPostion;
			float newOffsetY = yPostion;
			
			// Resetting first keeps earlier frames from piling up. The steps then run translate,
			// scale by one plus the interpolated value (0.5 gives 1.5, 0 keeps the size), and
			// rotate about Z.
			transform.idt();
			transform.translate(newOffsetX, newOffsetY, 0);
			transform.scale(scale, scale, 1);
			transform.rotate(SSZVector3.Z, roatFromEntity);
			
			// Only the entries at indices 0, 1, 12 and 13 are copied over; the Vec4's other fields
			// keep their earlier values.
			float[] mat = transform.getValues();
			
			textureCoordinate.m00 = mat[0];
			textureCoordinate.m10 = mat[1];
			textureCoordinate.m03 = mat[12];
			textureCoordinate.m13 = mat[13];
		}
		return textureCoordinate;
	}
	
	@Override
	public String getTypeName()
	{
		return "transform";
	}
	
	public ActionEntity getAction()
	{
		return action;
	}
	
	public long getStartTime()
	{
		return startTime;
	}
	
	/**
	 * 设置action
	 *
	 * @param action
	 */
	public void setAction(ActionEntity action)
	{
		this.action = action;
	}
	
	/**
	 * 设置结束时间
	 *
	 * @param endTime
	 */
	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}
	
	/**
	 * 设置开始时间
	 *
	 * @param startTime
	 */
	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}
}
