/*
 * Interpolates an AnimationEntity's four begin and end parameters at the current playback
 * fraction. It builds a matrix that scales and rotates around the interpolated point and copies
 * four of its entries into the Vec4. The registry looks it up under the type name "swing".
 */
package app.animation;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;

import graphics.Interpolator2;
import graphics.Vec4;

public class SwingTransform extends Transform
{
	@Override
	public Vec4 applyTransform(Vec4 textureCoordinate, SSZMatrix4 transform,
							   AnimationEntity animationEntity, long start, long end, long currentPosition)
	{
		// The window includes both ends; outside it, nothing is changed.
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
			
			transform.idt();
			transform.translate(newOffsetX, newOffsetY, 0);
			transform.scale(scale, scale, 1);
			transform.rotate(SSZVector3.Z, roatFromEntity);
			// Translating back by the negated offset makes the point (x, y) map to itself. The
			// image then pivots around that point instead of being moved to it, unlike
			// ActionTransform, which keeps the offset.
			transform.translate(-newOffsetX, -newOffsetY, 0);
			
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
		return "swing";
	}
}
