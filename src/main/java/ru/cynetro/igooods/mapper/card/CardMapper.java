/*
 * Maps card DTOs to Card objects. It copies fields one-to-one for a single card and applies that
 * same conversion to each element of a list.
 */
package ru.cynetro.igooods.mapper.card;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.model.dto.card.CardDTO;
import ru.cynetro.igooods.card.Card;

public final class CardMapper {
    public static final Card toDAO(CardDTO $this$toDAO) {
        Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
        // Copies id, pan, holder, main flag and brand in constructor order, without any
        // transformation.
        return new Card($this$toDAO.getId(), $this$toDAO.getPan(), $this$toDAO.getHolder(), $this$toDAO.getMain(), $this$toDAO.getBrand());
    }

	public static final List<Card> toDAO(List<CardDTO> $this$toDAO) {
		Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
		List<CardDTO> $sourceList = $this$toDAO;
		// A List is always a Collection, so the capacity equals the source size; for example,
		// three DTOs give capacity 3.
		ArrayList destinationList = new ArrayList(CollectionsKt.collectionSizeOrDefault($sourceList, 10));
		final Iterator<CardDTO> cardDtoIterator = $sourceList.iterator();
		while (cardDtoIterator.hasNext()) {
			final CardDTO cardDTO = cardDtoIterator.next();
			// Elements are mapped in source order by the single-card overload, so a null element
			// fails its not-null check; an empty list yields an empty ArrayList.
			destinationList.add(toDAO(cardDTO));
		}
		return destinationList;
	}
}
