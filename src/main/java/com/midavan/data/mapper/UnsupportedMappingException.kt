/*
 * Thrown when a mapping direction isn't supported; every instance carries the same fixed message.
 */
package com.midavan.data.mapper

class UnsupportedMappingException: UnsupportedOperationException("Mapping in this way isn't supported.")
