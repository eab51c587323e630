/*
 * Defines storage for one endpoint string that can also be cleared.
 */
package ru.cynetro.igooods.domain.repository.endpoint;

import ru.cynetro.igooods.data.Clearable;

public interface EndpointStore extends Clearable {

  void setEndpoint(String endpoint);

  String getEndpoint();
}
