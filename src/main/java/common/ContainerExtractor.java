package common;

/**
 * The type that a container extractor implements.
 */
public interface ContainerExtractor {
}
