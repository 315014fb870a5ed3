package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashSet;
import java.util.Set;

/**
 * Registry of instances, delegates and objects tied to a {@link RequestConfig}.
 */
public final class ComponentRegistry<T> {
	private Set<MethodCall> delegates;
	private Set<T> instances;
	private RequestConfig config;
	private Graph graph;
	private Set<Object> objects;
	private boolean frozen;

	/**
	 * Instantiates a new registry.
	 * 
	 * @param config the config
	 */
	public ComponentRegistry(RequestConfig config) {
		this.config = config;
		this.graph = new Graph();
		this.objects = new HashSet();
		this.instances = new HashSet();
		this.delegates = new HashSet();
	}

	/**
	 * Marks this registry as frozen.
	 * 
	 * @return this registry
	 */
	public final ComponentRegistry freeze() {
		this.frozen = true;
		return this;
	}

	/**
	 * Gets config.
	 * 
	 * @return the config
	 */
	public final RequestConfig getConfig() {
		return this.config;
	}

	/**
	 * Gets graph.
	 * 
	 * @return the graph
	 */
	public final Graph getGraph() {
		return this.graph;
	}

	/**
	 * Gets objects.
	 * 
	 * @return the objects
	 */
	public final Set<Object> getObjects() {
		return this.objects;
	}

	/**
	 * Is frozen.
	 * 
	 * @return the boolean
	 */
	public final boolean isFrozen() {
		return this.frozen;
	}

	/**
	 * Gets instances.
	 * 
	 * @return the instances
	 */
	public final Set<T> getInstances() {
		return this.instances;
	}

	/**
	 * Gets delegates.
	 * 
	 * @return the delegates
	 */
	public final Set<MethodCall> getDelegates() {
		return this.delegates;
	}

	/**
	 * Adds instance.
	 * 
	 * @param instance the instance
	 */
	public final void addInstance(T instance) {
		this.instances.add(instance);
	}

	/**
	 * Adds delegate.
	 * 
	 * @param delegate the delegate
	 */
	public final void addDelegate(MethodCall delegate) {
		this.delegates.add(delegate);
	}
}
