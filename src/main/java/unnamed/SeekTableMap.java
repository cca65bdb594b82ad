package unnamed;

/**
 * Mapeador de offsets baseado na tabela de buscas do arquivo.
 */
public final class SeekTableMap implements PositionMapper {

    /**
     * The seek table is read as 100 entries, one per percent of the duration. Each entry is a byte
     * position scaled to 0..256 of dataSize. After index 99 the scale closes at 256.
     */
    public final long startOffset;
    public final int headerLength;
    public final long durationUs;
    public final int averageBitrate;
    public final long dataSize;
    public final long[] seekTable;
    public final long endOffset;

    /**
     * @param startOffset Offset no arquivo do primeiro frame.
     * @param headerLength O tamanho do cabeçalho.
     * @param durationUs Duração em microssegundos.
     * @param dataSize Tamanho total dos dados de áudio.
     * @param seekTable Tabela de buscas ou null se não for possível.
     */
    public SeekTableMap(
            long startOffset,
            int headerLength,
            long durationUs,
            long dataSize,
            long[] seekTable) {
        this.startOffset = startOffset;
        this.headerLength = headerLength;
        this.durationUs = durationUs;
        // The header bytes are excluded, so the bitrate is computed from dataSize - headerLength
        // over durationUs.
        this.averageBitrate = NumberUtils.computeBitrate(dataSize - headerLength, durationUs);
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // An unknown size (-1) keeps the end offset at -1 instead of producing startOffset - 1.
        endOffset = dataSize == -1 ? -1 : startOffset + dataSize;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public boolean isSeekable() {
        // Without a table every seek goes to the first byte after the header.
        return seekTable != null;
    }

    /**
     * Converte uma posição no arquivo no tempo correspondente, interpolando na tabela de buscas.
     */
    @Override
    public long getPosition(long timeUs) {
        // The argument is treated as an absolute file offset. Any offset at or before the end of
        // the header maps to time 0.
        long position = timeUs - startOffset;
        if (!isSeekable() || position <= headerLength) {
            return 0L;
        }
        long[] table = seekTable;
        // Scales the relative offset to the table's 0..256 range. For example, 6500 of 25600 bytes
        // gives 65.0.
        double offsetPercent = (position * 256.0) / dataSize;
        int index = MediaMath.binarySearchFloor(table, (long) offsetPercent, true);
        // The segment for index i spans i% to (i+1)% of durationUs.
        long segmentStartTimeUs = (index * durationUs) / 100;
        long segmentStartPosition = table[index];
        int nextIndex = index + 1;
        long segmentEndTimeUs = (nextIndex * durationUs) / 100;
        long segmentEndPosition;
        // There is no table[100], so the last segment ends at the full scale 256.
        if (index == 99) {
            segmentEndPosition = 256L;
        } else {
            segmentEndPosition = table[nextIndex];
        }
        // Interpolação para onde a posição interna cai no segmento atual
        double segmentInternalPosition =
                segmentEndPosition == segmentStartPosition
                        ? 0.0
                        : (offsetPercent - segmentStartPosition)
                        / (segmentEndPosition - segmentStartPosition);
        return segmentStartTimeUs
                + Math.round(segmentInternalPosition * (segmentEndTimeUs - segmentStartTimeUs));
    }

    @Override
    public SeekTargets getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekTarget startPoint = new SeekTarget(0, startOffset + headerLength);
            return new SeekTargets(startPoint, startPoint);
        }
        // The time is clamped to [0, durationUs]. Both ends map straight to offset 0 or 256
        // without reading the table.
        timeUs = MediaMath.constrainValue(timeUs, 0, durationUs);
        double timePercent = (timeUs * 100.0) / durationUs;
        double offsetPercent;
        if (timePercent <= 0.0) {
            offsetPercent = 0.0;
        } else if (timePercent >= 100.0) {
            offsetPercent = 256.0;
        } else {
            // Truncation picks the percent segment. For example, 25.5% with table[25]=64 and
            // table[26]=66 gives offsetPercent 65.0. With dataSize 25600 that becomes position
            // 6500.
            int index = (int) timePercent;
            long[] table = seekTable;
            double segmentStartPosition = table[index];
            double segmentEndPosition =
                    (index == 99) ? 256.0 : table[index + 1];
            // Interpolação entre pontos vizinhos da tabela
            double segmentInternalPercent = timePercent - index;
            offsetPercent =
                    segmentStartPosition
                            + segmentInternalPercent * (segmentEndPosition - segmentStartPosition);
        }
        // The position is rounded before clamping. The clamp keeps the seek out of the header and
        // at or before the last data byte.
        long position = Math.round((offsetPercent / 256.0) * dataSize);
        // Limita a posição ao intervalo entre o fim do cabeçalho e o último byte dos dados.
        position = MediaMath.constrainValue(position, headerLength, dataSize - 1);
        SeekTarget seekPoint = new SeekTarget(timeUs, startOffset + position);
        return new SeekTargets(seekPoint, seekPoint);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    /**
     * Retorna o offset final dos dados, ou -1 se o tamanho dos dados for desconhecido.
     */
    @Override
    public long getEndOffset() {
        return endOffset;
    }

    @Override
    public int getAverageBitrate() {
        return averageBitrate;
    }

}
