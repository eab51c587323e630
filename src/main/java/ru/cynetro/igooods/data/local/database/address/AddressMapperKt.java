/*
 * Converts a stored address row to the domain Address and back, copying each field one to one in
 * constructor order. Two fields change form on the way: the entrance goes through the string
 * mappers of AddressEntranceKt, and the coordinate is rebuilt from its latitude and longitude into
 * the other coordinate type. Both functions fail fast through Intrinsics when handed a null
 * receiver.
 */
package ru.cynetro.igooods.data.local.database.address;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.local.database.entities.AddressEntity;
import ru.cynetro.igooods.data.local.database.entities.CoordinateDB;
import ru.cynetro.igooods.mapper.address.AddressEntranceKt;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.Coordinate;

public final class AddressMapperKt {
  /**
   * Reads every getter of the entity into locals and passes them to Address in the same order; the
   * constructor is positional, so adding or reordering a field in either class means editing this
   * list and its twin in toAddressEntity.
   */
  public static final Address toAddress(AddressEntity $this$toAddress) {
    Intrinsics.checkNotNullParameter($this$toAddress, "<this>");
    Long id = $this$toAddress.getId();
    String name = $this$toAddress.getName();
    String city = $this$toAddress.getCity();
    String street = $this$toAddress.getStreet();
    String building = $this$toAddress.getBuilding();
    String wing = $this$toAddress.getWing();
    String unit = $this$toAddress.getUnit();
    String apartment = $this$toAddress.getApartment();
    String stage = $this$toAddress.getStage();
    String porch = $this$toAddress.getPorch();
    // Text stored in the entity becomes an AddressType here; addressEntranceToString in
    // toAddressEntity is the reverse step, so the two must agree for an address to survive a save
    // and reload.
    AddressType entrance = AddressEntranceKt.stringToAddressEntrance($this$toAddress.getEntrance());
    CoordinateDB coordinateDB = $this$toAddress.getCoordinate();
    Coordinate coordinate = new Coordinate(coordinateDB.getLat(), coordinateDB.getLng());
    String note = $this$toAddress.getNote();
    String address = $this$toAddress.getAddress();
    String fullAddressWithoutFlat = $this$toAddress.getFullAddressWithoutFlat();
    return new Address(id, name, city, street, building, wing, unit, apartment, stage, porch, entrance, coordinate, note, address, fullAddressWithoutFlat);
  }

  /**
   * Mirror of toAddress, except that the entity gets 0 in its first slot, a value the Address does
   * not supply; the Address id goes into the second slot.
   */
  public static final AddressEntity toAddressEntity(Address $this$toAddressEntity) {
    Intrinsics.checkNotNullParameter($this$toAddressEntity, "<this>");
    Long id = $this$toAddressEntity.getId();
    String name = $this$toAddressEntity.getName();
    String city = $this$toAddressEntity.getCity();
    String street = $this$toAddressEntity.getStreet();
    String building = $this$toAddressEntity.getBuilding();
    String wing = $this$toAddressEntity.getWing();
    String unit = $this$toAddressEntity.getUnit();
    String apartment = $this$toAddressEntity.getApartment();
    String stage = $this$toAddressEntity.getStage();
    String porch = $this$toAddressEntity.getPorch();
    String entrance = AddressEntranceKt.addressEntranceToString($this$toAddressEntity.getEntrance());
    Coordinate coordinate = $this$toAddressEntity.getCoordinate();
    CoordinateDB coordinateDB = new CoordinateDB(coordinate.getLat(), coordinate.getLng());
    String note = $this$toAddressEntity.getNote();
    String address = $this$toAddressEntity.getAddress();
    String fullAddressWithoutFlat = $this$toAddressEntity.getFullAddressWithoutFlat();
    // Mask 1 leaves the first argument to its default value.
    return new AddressEntity(0, id, name, city, street, building, wing, unit, apartment, stage, porch, entrance, coordinateDB, note, address, fullAddressWithoutFlat);
  }
}
