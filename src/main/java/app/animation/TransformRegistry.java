/*
 * Holds one shared ActionTransform and one SwingTransform behind a lazily created singleton. It
 * resolves an entity's transform type to the matching instance by comparing type names.
 */
package app.animation;

import android.text.TextUtils;

import com.dalveren.sz.sysalia.template.entity.AnimationEntity;

import java.util.ArrayList;
import java.util.List;

public class TransformRegistry
{
	/**
	 * The volatile field lets the double-checked lock in getInstance hand other threads a fully
	 * built registry.
	 */
	public static volatile TransformRegistry instance;
	public List<Transform> transforms;
	
	public TransformRegistry()
	{
		this.transforms = new ArrayList<>();
		this.transforms.add(new ActionTransform());
		this.transforms.add(new SwingTransform());
	}
	
	public static TransformRegistry getInstance()
	{
		if (instance == null)
		{
			synchronized (TransformRegistry.class)
			{
				if (instance == null)
				{
					instance = new TransformRegistry();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns the first transform whose type name equals the entity's transform type, or null for
	 * a null entity, a null or empty type, or no match. Callers share the returned object.
	 */
	public Transform findTransform(AnimationEntity animationEntity)
	{
		if (animationEntity == null || TextUtils.isEmpty(animationEntity.getTransformType()))
		{
			return null;
		}
		for (Transform transform : transforms)
		{
			if (animationEntity.getTransformType().equals(transform.getTypeName()))
			{
				return transform;
			}
		}
		
		return null;
	}
	
}
